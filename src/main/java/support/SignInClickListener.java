/*
 * Handles the sign-in form's buttons: mode 1 shows the exit dialog, and mode 0 validates the
 * fields, builds a UserItem from them and starts a LoginTask.
 */
package support;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import lantevik.streambox.R;
import lantevik.streambox.activity.SignInActivity;

import listener.RequestFactory;

import model.UserItem;

import task.LoginTask;

import toast.ToastHelper;

import ui.DialogHolder;

/**
 * The sign-in form's buttons: 0 signs in with what was typed, 1 asks to leave.
 */
public class SignInClickListener implements View.OnClickListener {

    private final SignInActivity activity;
    private final int mode;

    public SignInClickListener(SignInActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        if (mode == 1) {
            DialogHolder.showExitDialog(activity);
            return;
        }
        // The first blank required field, after trimming, is named in a toast and focused; the
        // port may be empty.
        for (EditText input : new EditText[]{activity.hostInput, activity.usernameInput, activity.passwordInput}) {
            if (input.getText().toString().trim().isEmpty()) {
                ToastHelper.show(activity, activity.getString(R.string.err_field_empty, input.getHint()), Toast.LENGTH_SHORT);
                input.requestFocus();
                return;
            }
        }
        String server = activity.hostInput.getText().toString().trim();
        if (!server.startsWith("http://") && !server.startsWith("https://")) server = "http://" + server;
        String port = activity.portInput.getText().toString().trim();
        if (!port.isEmpty()) server = server + ":" + port;
        String username = activity.usernameInput.getText().toString().trim();
        // An intent extra "from" equal to "playlist" wins; otherwise isXuiMode being TRUE picks
        // "one_ui", and null or false picks "stream".
        String loginType = "playlist".equals(activity.getIntent().getStringExtra("from")) ? "playlist"
                : Boolean.TRUE.equals(activity.isXuiMode) ? "one_ui" : "stream";
        // The username also serves as the account's display name; the password is taken untrimmed.
        UserItem user = new UserItem(username, server, username, activity.passwordInput.getText().toString(), loginType);
        new LoginTask(activity, new RequestFactory(activity, user)).execute();
    }
}
