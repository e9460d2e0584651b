/*
 * Fetches the accounts the panel links to this device, off the main thread. onPreExecute signals
 * the ConsentManager listener. doInBackground posts the request to the panel URL and maps each
 * entry of the answer's "users" array to a UserItem with login type "one_ui". onPostExecute
 * reports success and the list back to the listener.
 */
package support;

import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;

import consent.ConsentManager;

import helper.CategoryAdapter;

import model.UserItem;

/**
 * Asks the panel for the accounts linked to this device.
 */
public class DeviceUserTask extends AsyncTask<Void, Void, ArrayList<UserItem>> {

    private final ConsentManager listener;
    private final String request;

    public DeviceUserTask(ConsentManager listener, String request) {
        this.listener = listener;
        this.request = request;
    }

    @Override
    protected void onPreExecute() {
        listener.onStart();
    }

    /** null when the panel can't be reached. */
    @Override
    protected ArrayList<UserItem> doInBackground(Void... voids) {
        try {
            JSONArray users = new JSONObject(CategoryAdapter.post(CategoryAdapter.panelUrl(listener.activity), request)).getJSONArray("users");
            ArrayList<UserItem> list = new ArrayList<>();
            for (int i = 0; i < users.length(); i++) {
                JSONObject user = users.getJSONObject(i);
                list.add(new UserItem(user.getString("any_name"), user.getString("server"), user.getString("username"),
                        user.getString("password"), "one_ui"));
            }
            return list;
        } catch (IOException | JSONException e) {
            // A network or parse failure yields null instead of a partial list, so one bad entry
            // drops the whole answer.
            return null;
        }
    }

    @Override
    protected void onPostExecute(ArrayList<UserItem> users) {
        listener.onEnd(users != null, users == null ? new ArrayList<>() : users);
    }
}
