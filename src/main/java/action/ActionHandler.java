/*
 * Carries out a tap or a finished step for the screen it was built with, choosing the action by
 * mode: 9 lets the splash go on once consent settles, 4 handles the upgrade notice, 7 picks a
 * sign-in DNS shortcut, 5 opens a notification and 18 runs a settings entry. The casts assume that
 * the activity given matches the mode, so a handler must be built with the screen whose fields and
 * methods its mode reaches. Settings entries are told apart by their localised titles, and the
 * clean-cache entry walks both cache folders recursively before the size label is recomputed.
 */
package action;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;

import config.AppConfig;

import consent.ConsentManager;

import items.SettingItem;

import lantevik.streambox.R;
import lantevik.streambox.activity.LauncherActivity;
import lantevik.streambox.activity.NotificationsWebActivity;
import lantevik.streambox.activity.SelectPlayerActivity;
import lantevik.streambox.activity.SignInActivity;
import lantevik.streambox.activity.SplashActivity;
import lantevik.streambox.activity.WebActivity;
import lantevik.streambox.activity.setting.SettingActivity;
import lantevik.streambox.activity.setting.SettingFormatActivity;
import lantevik.streambox.activity.setting.SettingGeneralActivity;
import lantevik.streambox.activity.setting.SettingMultiScreenActivity;
import lantevik.streambox.activity.setting.SettingUIActivity;

import listener.ItemClickListener;

import model.DnsItem;

import toast.ToastHelper;

import utils.AppUtils;

/**
 * Acts for a screen: 9 the splash once consent is settled; 4 the upgrade notice (0 the update
 * link, 1 retry); 7 a DNS shortcut of the sign-in form; 5 a notification; 18 a settings entry.
 */
public class ActionHandler implements ItemClickListener, ConsentManager.OnConsentGatheringCompleteListener {

    private final Activity activity;
    private final int mode;

    public ActionHandler(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    /**
     * Only the splash screen uses this callback, so the cast to SplashActivity holds only for a
     * handler built there.
     */
    @Override
    public void consentGatheringComplete() {
        ((SplashActivity) activity).openNextScreen();
    }

    @Override
    public void onClick(int position) {
        // Any mode not listed here, including 9, does nothing on a click.
        switch (mode) {
            case 4:
                // On the upgrade notice, entry 0 opens the update URL in whatever app handles it;
                // any other entry restarts the launcher and closes this screen.
                if (position == 0) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.appUpdateUrl)));
                } else {
                    activity.startActivity(new Intent(activity, LauncherActivity.class));
                    activity.finish();
                }
                break;
            case 7:
                SignInActivity signIn = (SignInActivity) activity;
                // Storing the chosen index and then notifying the adapter redraws every card, so
                // the mark moves from the old shortcut to the new one.
                signIn.dnsAdapter.selectedPosition = position;
                signIn.dnsAdapter.notifyDataSetChanged();
                signIn.hostInput.setText(((DnsItem) signIn.dnsAdapter.items.get(position)).base);
                // The port box is cleared because the shortcut supplies only the host.
                signIn.portInput.setText("");
                break;
            case 5:
                // The chosen index goes into the shared AppConfig before the notification page
                // opens.
                AppConfig.selectedIndex = position;
                activity.startActivity(new Intent(activity, NotificationsWebActivity.class));
                break;
            case 18:
                openSetting((SettingActivity) activity, position);
                break;
        }
    }

    /** The settings hub's entry, told by its title. */
    private static void openSetting(SettingActivity setting, int position) {
        SettingItem item = setting.items.get(position);
        String title = item.title;
        // The first title that matches wins, so two entries with the same title would both open
        // the earlier branch.
        if (title.equals(setting.getString(R.string.setting_general))) {
            setting.startActivity(new Intent(setting, SettingGeneralActivity.class));
        } else if (title.equals(setting.getString(R.string.setting_multi_screen))) {
            setting.startActivity(new Intent(setting, SettingMultiScreenActivity.class));
        } else if (title.equals(setting.getString(R.string.setting_user_interface))) {
            setting.startActivity(new Intent(setting, SettingUIActivity.class));
        } else if (title.equals(setting.getString(R.string.nav_url))) {
            setting.startActivity(new Intent(setting, SettingFormatActivity.class));
        } else if (title.equals(setting.getString(R.string.setting_clean_cache))) {
            clean(setting.getCacheDir());
            clean(setting.getExternalCacheDir());
            // The size is measured again after cleaning rather than set to zero, so any file that
            // could not be deleted still counts.
            setting.cacheSize = AppUtils.formatFileSize(SettingActivity.getDirectorySize(setting.getCacheDir())
                    + SettingActivity.getDirectorySize(setting.getExternalCacheDir()));
            // Storing the new size on the item and redrawing only that row makes the card show the
            // new value under its title.
            item.value = setting.cacheSize;
            setting.adapter.notifyItemChanged(position);
        } else if (title.equals(setting.getString(R.string.setting_version))) {
            try {
                String version = setting.getPackageManager().getPackageInfo(setting.getPackageName(), 0).versionName;
                ToastHelper.show(setting, title + " " + version, Toast.LENGTH_SHORT);
            } catch (PackageManager.NameNotFoundException e) {
                // If the package can't be found, no toast is shown.
                e.printStackTrace();
            }
        } else if (title.equals(setting.getString(R.string.setting_about))) {
            setting.startActivity(new Intent(setting, WebActivity.class)
                    .putExtra("web_url", setting.preferences.sharedPreferences.getString("about_url", ""))
                    .putExtra("page_title", title));
        } else if (title.equals(setting.getString(R.string.clear_user_data))) {
            setting.loader.clearUsers();
        } else if (title.equals(setting.getString(R.string.nav_logout))) {
            SharedPreferences.Editor editor = setting.preferences.editor;
            // Only these account keys are removed, and any other preference is kept; apply()
            // writes them in the background.
            for (String key : new String[]{"login_type", "is_login", "autologin", "username", "any_name", "server",
                    "password", "status", "exp_date", "active_cons", "max_connections"}) {
                editor.remove(key);
            }
            editor.apply();
            Intent intent = new Intent(setting, SelectPlayerActivity.class);
            // NEW_TASK together with CLEAR_TASK drops every screen behind the player chooser, so
            // Back cannot return to the signed-in screens.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("from", "");
            setting.startActivity(intent);
            setting.finish();
        } else {
            // Favourite, Continue watching, App lock and PIN protect
            ToastHelper.show(setting, setting.getString(R.string.not_in_this_app, title), Toast.LENGTH_LONG);
        }
    }

    /** Deletes what a folder holds, keeping the folder. */
    private static void clean(File directory) {
        // listFiles() gives null for a plain file or a folder that cannot be read, which ends the
        // recursion; a null folder is handled the same way.
        File[] files = directory == null ? null : directory.listFiles();
        if (files == null) return;
        for (File file : files) {
            // The contents are emptied first, because a folder can only be deleted once it is
            // empty; the folder passed in by the caller is kept.
            clean(file);
            file.delete();
        }
    }
}
