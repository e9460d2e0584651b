package listener;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import lantevik.streambox.activity.LauncherActivity;

/**
 * The buttons of LauncherActivity's connection dialog (0 Try Again, 1 Exit) and of DialogActivity's
 * notices (0 exit, 1 the VPN settings, 3 and 5 retry, 4 leave during maintenance, 6 retry, 7 the
 * developer options).
 */
public class DialogClickListener implements DialogInterface.OnClickListener, View.OnClickListener {

    private final Activity activity;
    private final int mode;

    public DialogClickListener(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    /** LauncherActivity's dialog. */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (mode == 0) {
            retry();
        } else {
            activity.finish();
        }
    }

    /** DialogActivity's notices. */
    @Override
    public void onClick(View view) {
        switch (mode) {
            case 1:
                activity.startActivity(new Intent(Settings.ACTION_VPN_SETTINGS));
                break;
            case 7:
                activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS));
                break;
            case 3:
            case 5:
            case 6:
                retry();
                break;
            default:
                // 0 and 4
                activity.finishAffinity();
                break;
        }
    }

    /** Starts the check of the app's details again. */
    private void retry() {
        activity.startActivity(new Intent(activity, LauncherActivity.class));
        activity.finish();
    }
}
