package task;

import android.widget.Toast;

import lantevik.streambox.R;
import lantevik.streambox.activity.DialogActivity;

import toast.ToastHelper;

/**
 * DialogActivity's next screen by login type: 0 single stream (a screen this app doesn't hold),
 * 1 the login chooser.
 */
public class DelayedLaunchTask implements Runnable {

    private final DialogActivity activity;
    private final int mode;

    public DelayedLaunchTask(DialogActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 0) {
            ToastHelper.show(activity, activity.getString(R.string.not_in_this_app, activity.getString(R.string.player_single)), Toast.LENGTH_LONG);
        }
        DialogActivity.openSelectPlayer(activity);
    }
}
