/*
 * Turns a tap on the login chooser into the sign-in screen for that option by matching the
 * option's display name against localized string resources. Three options share SignInActivity and
 * differ only in the "from" extra; a name that matches none shows a toast and starts nothing.
 */
package listener;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import java.util.ArrayList;

import lantevik.streambox.R;
import lantevik.streambox.activity.SignInActivity;
import lantevik.streambox.activity.SignInDeviceActivity;
import lantevik.streambox.activity.UsersListActivity;

import model.PlayerOption;

import toast.ToastHelper;

/**
 * The login chooser's choice (mode 1): opens the sign-in screen the choice names.
 */
public class PlayerSelectListener implements ItemClickListener {

    private final Activity activity;
    private final int mode;
    private final ArrayList<PlayerOption> options;

    public PlayerSelectListener(Activity activity, int mode, ArrayList<PlayerOption> options) {
        this.activity = activity;
        this.mode = mode;
        this.options = options;
    }

    @Override
    public void onClick(int position) {
        // Matching is by the displayed name, so the option names must come from these same string
        // resources; a position outside the list throws.
        String name = options.get(position).name;
        Intent intent;
        if (name.equals(activity.getString(R.string.player_xui))) {
            intent = new Intent(activity, SignInActivity.class).putExtra("from", "xui");
        } else if (name.equals(activity.getString(R.string.player_stream))) {
            intent = new Intent(activity, SignInActivity.class).putExtra("from", "stream");
        } else if (name.equals(activity.getString(R.string.playlist))) {
            intent = new Intent(activity, SignInActivity.class).putExtra("from", "playlist");
        } else if (name.equals(activity.getString(R.string.player_device_id)) || name.equals(activity.getString(R.string.login_code))) {
            intent = new Intent(activity, SignInDeviceActivity.class);
        } else if (name.equals(activity.getString(R.string.player_multi_playlist))) {
            intent = new Intent(activity, UsersListActivity.class);
        } else {
            // Single stream and local storage
            ToastHelper.show(activity, activity.getString(R.string.not_in_this_app, name), Toast.LENGTH_LONG);
            return;
        }
        // The chooser is not finished here, so it stays on the back stack beneath the sign-in
        // screen.
        activity.startActivity(intent);
    }
}
