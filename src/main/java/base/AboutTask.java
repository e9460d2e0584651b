package base;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

import listener.SearchResultCallback;

import prefs.PrefsHelper;

import task.ContentSearchTask;

/**
 * Offline start: restores the app's details from the copy the last online start kept.
 */
public class AboutTask extends AsyncTask<Void, Void, Void> {

    private final Context context;
    private ActivityCallback callback;

    public AboutTask(Context context, ActivityCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public AboutTask(Activity activity, String query, SearchResultCallback callback) {
        this.context = activity;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        if (callback == null) throw new UnsupportedOperationException("search");
        try {
            ContentSearchTask.applyDetails(context, new JSONObject(new PrefsHelper(context).sharedPreferences.getString("about_json", "")));
        } catch (JSONException e) {
            throw new IllegalStateException("the stored app details are unreadable", e);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void unused) {
        callback.navigateNext();
    }
}
