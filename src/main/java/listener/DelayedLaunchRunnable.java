package listener;

import android.widget.Toast;

import lantevik.streambox.R;
import lantevik.streambox.activity.LauncherActivity;

import toast.ToastHelper;

import utils.AppUtils;

/**
 * LauncherActivity's next screen by login type: 0 single stream and 1 local videos (screens this
 * app doesn't hold), 2 a playlist's home, 3 the login chooser, 4 a signed-in home.
 */
public class DelayedLaunchRunnable implements Runnable {

    private final LauncherActivity activity;
    private final int mode;

    public DelayedLaunchRunnable(LauncherActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
            case 1:
                ToastHelper.show(activity, activity.getString(R.string.not_in_this_app,
                        activity.getString(mode == 0 ? R.string.player_single : R.string.player_local_storage)), Toast.LENGTH_LONG);
                LauncherActivity.openSelectPlayer(activity);
                break;
            case 3:
                LauncherActivity.openSelectPlayer(activity);
                break;
            default:
                AppUtils.openMainScreen(activity);
                break;
        }
    }
}
