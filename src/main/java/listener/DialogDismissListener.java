package listener;

import android.content.DialogInterface;

import lantevik.streambox.R;
import lantevik.streambox.activity.LauncherActivity;

/**
 * LauncherActivity's dialog went away: only the connection dialog offers a way on (Try Again), any
 * other leaves the screen.
 */
public class DialogDismissListener implements DialogInterface.OnDismissListener {

    private final LauncherActivity activity;
    private final String title;

    public DialogDismissListener(LauncherActivity activity, String title) {
        this.activity = activity;
        this.title = title;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!title.equals(activity.getString(R.string.connection_not_found))) {
            activity.finish();
        }
    }
}
