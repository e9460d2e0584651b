package action;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import config.AppConfig;

import consent.ConsentManager;

import lantevik.streambox.activity.LauncherActivity;
import lantevik.streambox.activity.NotificationsWebActivity;
import lantevik.streambox.activity.SignInActivity;
import lantevik.streambox.activity.SplashActivity;

import listener.ItemClickListener;

import model.DnsItem;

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

    @Override
    public void consentGatheringComplete() {
        ((SplashActivity) activity).openNextScreen();
    }

    @Override
    public void onClick(int position) {
        switch (mode) {
            case 4:
                if (position == 0) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.appUpdateUrl)));
                } else {
                    activity.startActivity(new Intent(activity, LauncherActivity.class));
                    activity.finish();
                }
                break;
            case 7:
                SignInActivity signIn = (SignInActivity) activity;
                signIn.dnsAdapter.selectedPosition = position;
                signIn.dnsAdapter.notifyDataSetChanged();
                signIn.hostInput.setText(((DnsItem) signIn.dnsAdapter.items.get(position)).base);
                signIn.portInput.setText("");
                break;
            case 5:
                AppConfig.selectedIndex = position;
                activity.startActivity(new Intent(activity, NotificationsWebActivity.class));
                break;
            default:
                throw new UnsupportedOperationException("settings hub");
        }
    }
}
