package adapter;

import android.app.Activity;
import android.widget.TextView;

import java.util.ArrayList;

import listener.RequestFactory;

import model.UserItem;

import task.LoginTask;

/**
 * Accounts to choose from (linked to this device, or saved); choosing one signs it in.
 */
public class UserAdapter extends CardAdapter {

    public UserAdapter(Activity activity, ArrayList<UserItem> users) {
        super(users, position -> new LoginTask(activity, new RequestFactory(activity, users.get(position))).execute(), 0);
    }

    @Override
    protected void bind(TextView view, int position) {
        view.setText(((UserItem) items.get(position)).anyName);
    }
}
