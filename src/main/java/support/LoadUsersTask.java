/*
 * Reads the saved users from the local database on a worker thread. Back on the main thread, it
 * appends them to UsersListActivity's usersList, sets a UserAdapter over them and refreshes the
 * empty view.
 */
package support;

import android.os.AsyncTask;

import java.util.ArrayList;

import adapter.UserAdapter;

import database.AsyncLoader;

import lantevik.streambox.activity.UsersListActivity;

import model.UserItem;

/**
 * Reads the saved users into the users list (mode 3).
 */
public class LoadUsersTask extends AsyncTask<Void, Void, ArrayList<UserItem>> {

    private final UsersListActivity activity;
    private final int mode;

    public LoadUsersTask(UsersListActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    protected ArrayList<UserItem> doInBackground(Void... voids) {
        AsyncLoader db = new AsyncLoader(activity);
        ArrayList<UserItem> users = db.getUsers();
        db.close();
        return users;
    }

    @Override
    protected void onPostExecute(ArrayList<UserItem> users) {
        activity.usersList.addAll(users);
        // The adapter gets the loaded list itself, not usersList, so the two lists are separate
        // objects.
        activity.usersRecycler.setAdapter(new UserAdapter(activity, users));
        activity.updateEmptyView();
    }
}
