/*
 * Builds the main settings screen: a four-column grid of setting entries whose list depends on the
 * login type, the device kind and the measured cache size, handed to SettingAdapter together with
 * an ActionHandler. onCreate must set up preferences and cacheSize before loadItems runs, because
 * both feed the entries. The screen rebuilds itself on resume when AppConfig.recreateSettings is
 * raised, which SettingUIActivity.applyTheme does after a theme change. When destroyed, it
 * releases the loading dialog and the AsyncLoader.
 */
package lantevik.streambox.activity.setting;

import prefs.PrefsHelper;

import database.AsyncLoader;

import navigation.BackClickListener;

import dialog.LoadingDialog;

import base.BaseActivity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import action.ActionHandler;

import adapters.SettingAdapter;

import config.AppConfig;

import items.SettingItem;

import utils.AppUtils;

import lantevik.streambox.R;

public class SettingActivity extends BaseActivity {

    public SettingAdapter adapter;
    public RecyclerView recyclerView;

    public LoadingDialog dialog;
    public AsyncLoader loader;
    /**
     * Backing list shared with the adapter; loadItems refills this same instance, so the adapter
     * keeps pointing at the current entries.
     */
    public ArrayList<SettingItem> items;
    /**
     * Readable total of the internal and external cache, shown on the clean-cache entry; falls
     * back to "0 MB" if measuring or formatting throws.
     */
    public String cacheSize;
    public PrefsHelper preferences;
    public Boolean tv_mode;
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final int getLayoutId(){
        return R.layout.activity_setting;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        AppUtils.setupWindow(this);
        AppUtils.setupScreen(this);

        AppUtils.setupTheme(this);
        findViewById(R.id.ll_box).setBackgroundResource(AppUtils.getBackgroundResource(this));

        tv_mode = AppUtils.isTvBox(this);

        findViewById(R.id.iv_back).setOnClickListener(new BackClickListener(this, 23));
        // Boolean.TRUE.equals keeps a null result from isTvBox from throwing; on a TV box the back
        // icon is hidden and back navigation is left to onKeyDown.
        if(Boolean.TRUE.equals(tv_mode)){
            findViewById(R.id.iv_back).setVisibility(View.GONE);
        }

        preferences = new PrefsHelper(this);
        dialog = new LoadingDialog(SettingActivity.this);
        loader = new AsyncLoader(this);
        items = new ArrayList<>();

        try {
            // getExternalCacheDir can return null when shared storage is unavailable;
            // getDirectorySize then catches the resulting failure and counts that part as 0.
            long cacheSize = getDirectorySize(getCacheDir()) + getDirectorySize(getExternalCacheDir());
            this.cacheSize = AppUtils.formatFileSize(cacheSize);
        } catch (Exception e) {
            this.cacheSize = "0 MB";
            e.printStackTrace();
        }

        recyclerView = findViewById(R.id.rv_setting);
        recyclerView.setHasFixedSize(true);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        gridLayoutManager.setSpanCount(4);
        recyclerView.setLayoutManager(gridLayoutManager);

        // The items must be filled before the adapter is built, since the adapter receives this
        // list.
        loadItems();
        adapter = new SettingAdapter(this, items, new ActionHandler(this, 18));
        recyclerView.setAdapter(adapter);

        if(Boolean.TRUE.equals(tv_mode)){
            // On TV boxes focus goes to the grid so a remote can move through the entries straight
            // away.
            recyclerView.requestFocus();
        }
    }

    // Sums the sizes of all files below the given directory
    public static long getDirectorySize(File directory) {
        // If listFiles returns null (path missing, not a directory, or unreadable), requireNonNull
        // throws and the catch returns what was summed so far, which at the top level is 0; a
        // failing subdirectory contributes only its own partial total. Example: files of 100 and
        // 250 bytes plus a subfolder holding 50 bytes give 400.
        long size = 0;
        try {
            File[] files = directory.listFiles();
            for (File file : Objects.requireNonNull(files)) {
                if (file != null) {
                    if (file.isDirectory()) {
                        size += getDirectorySize(file);
                    } else if (file.isFile()) {
                        size += file.length();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    public final void loadItems() {

        // Clearing first means a repeated call rebuilds the list instead of appending duplicates.
        // The count ranges from 10 to 13: a "playlist" login drops the URL and PIN entries and a
        // TV box drops the user-interface entry, so a playlist login on a TV box gives 10 entries
        // and later positions shift up.
        if (!items.isEmpty()) {
            items.clear();
        }
        items.add(new SettingItem(getResources().getString(R.string.nav_favorite), R.drawable.round_favorite_24, ""));
        items.add(new SettingItem(getResources().getString(R.string.nav_watching), R.drawable.round_history_24, ""));
        if(!preferences.getLoginType().equals("playlist")) {
            items.add(new SettingItem(getResources().getString(R.string.nav_url), R.drawable.ic_list, ""));
        }
        items.add(new SettingItem(getResources().getString(R.string.setting_general), R.drawable.round_tune_24, ""));
        items.add(new SettingItem(getResources().getString(R.string.setting_multi_screen), R.drawable.baseline_devices_24, ""));
        if(!AppUtils.isTvBox(this)) {
            items.add(new SettingItem(getResources().getString(R.string.setting_user_interface), R.drawable.outline_rectangle_24, ""));
        }
        items.add(new SettingItem(getResources().getString(R.string.setting_version), R.drawable.baseline_android_24, ""));
        items.add(new SettingItem(getResources().getString(R.string.setting_clean_cache), R.drawable.round_perm_media_24, cacheSize));
        items.add(new SettingItem(getResources().getString(R.string.nav_app_lock), R.drawable.ic_lock, ""));
        if(!preferences.getLoginType().equals("playlist")) {
            items.add(new SettingItem(getResources().getString(R.string.nav_pin_protect), R.drawable.baseline_pin_24, ""));
        }
        items.add(new SettingItem(getResources().getString(R.string.setting_about), R.drawable.baseline_info_24, ""));
        items.add(new SettingItem(getResources().getString(R.string.clear_user_data), R.drawable.baseline_login_24, ""));
        items.add(new SettingItem(getResources().getString(R.string.nav_logout), R.drawable.ic_logout, ""));
    }

    @Override
    public final void onDestroy() {
        // A dialog that is still showing is cancelled so it is not left attached to the destroyed
        // window; closing the loader is wrapped so a failure there cannot skip super.onDestroy.
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
        try {
            loader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {

        // Only ACTION_DOWN events are handled: back closes this screen, home goes through
        // AppUtils.openHome, and every other key falls through to the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK -> {
                    finish();
                    return true;
                }
                case KeyEvent.KEYCODE_HOME -> {
                    AppUtils.openHome(this);
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onResume() {
        // Rebuild the screen once the theme was changed in the interface settings
        if(Boolean.TRUE.equals(AppConfig.recreateSettings)){
            // The flag is cleared before recreate so the rebuilt instance's own onResume does not
            // recreate again in a loop; AppConfig.recreateHome is raised so the change stays
            // pending for that flag's reader.
            AppConfig.recreateSettings = false;
            AppConfig.recreateHome = true;
            recreate();
        }
        super.onResume();
    }
}
