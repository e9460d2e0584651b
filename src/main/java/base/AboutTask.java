/*
 * Runs one of two background jobs, chosen by the constructor that was used. The
 * context-and-callback form parses the JSON kept under about_json and applies it to the app's
 * details, then calls navigateNext. The query form marks the start on the search callback, fetches
 * series matching the query, and passes the outcome and the list back. The result callbacks run
 * after the background step, on the UI thread as AsyncTask arranges.
 */
package base;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;

import listener.RequestFactory;
import listener.SearchResultCallback;

import model.StreamItem;

import prefs.PrefsHelper;

import task.ContentSearchTask;
import task.StreamListTask;

/**
 * Offline start: restores the app's details from the copy the last online start kept. Or searches
 * the series by name.
 */
public class AboutTask extends AsyncTask<Void, Void, Boolean> {

    private final Context context;
    private ActivityCallback callback;
    private String query;
    private SearchResultCallback searchCallback;
    /**
     * This starts as an empty list, so a failed search still hands the callback a list and not
     * null.
     */
    private ArrayList<StreamItem> results = new ArrayList<>();

    public AboutTask(Context context, ActivityCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public AboutTask(Activity activity, String query, SearchResultCallback callback) {
        this.context = activity;
        this.query = query;
        this.searchCallback = callback;
    }

    @Override
    protected void onPreExecute() {
        if (searchCallback != null) searchCallback.onStart();
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        try {
            if (searchCallback != null) {
                // The context is cast to Activity here; this is safe only because the search
                // constructor stores an Activity.
                results = StreamListTask.list(new RequestFactory((Activity) context), "get_series", "series_id", "0", query);
            } else {
                ContentSearchTask.applyDetails(context, new JSONObject(new PrefsHelper(context).sharedPreferences.getString("about_json", "")));
            }
            // True means the step finished without an I/O or JSON error.
            return true;
        } catch (IOException | JSONException e) {
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean done) {
        if (searchCallback != null) {
            searchCallback.onEnd(done, results);
        } else {
            // The next screen opens even when the stored details failed to parse, because the
            // outcome is not checked here.
            callback.navigateNext();
        }
    }
}
