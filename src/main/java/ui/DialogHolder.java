package ui;

import android.app.Activity;
import android.app.Dialog;

import androidx.appcompat.app.AlertDialog;

import lantevik.streambox.R;

/**
 * Holds the notice dialog that is showing, opens the exit dialog and sets a dialog's background.
 */
public final class DialogHolder {

    public static Dialog dialog;

    private DialogHolder() {
    }

    /** Asks before leaving the app; leaving closes every screen of the task. */
    public static void showExitDialog(Activity activity) {
        dialog = new AlertDialog.Builder(activity, R.style.NSAlertDialog)
                .setTitle(R.string.exit)
                .setMessage(R.string.exit_message)
                .setPositiveButton(R.string.exit, (d, which) -> activity.finishAffinity())
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.show();
    }

    /** A dialog's window takes the given background colour. */
    public static void setWindowBackground(Dialog dialog, int colorRes) {
        dialog.getWindow().setBackgroundDrawableResource(colorRes);
    }
}
