/*
 * Fetches a series' info from the player_api in the background while a loading dialog shows. It
 * picks the lowest-numbered season among the "episodes" keys and builds the stream address of that
 * season's first episode. That address goes to the system player. Any network or JSON failure ends
 * in a not-reachable toast instead.
 */
package task;

import android.app.Activity;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Iterator;

import dialog.LoadingDialog;

import helper.CategoryAdapter;

import lantevik.streambox.R;

import listener.RequestFactory;

import toast.ToastHelper;

import utils.AppUtils;

/**
 * Plays a series from its start: the first episode of its first season (get_series_info).
 */
public class FirstEpisodeTask extends AsyncTask<Void, Void, String> {

    private final Activity activity;
    private final LoadingDialog loadingDialog;
    private final RequestFactory factory;
    private final String seriesId;

    public FirstEpisodeTask(Activity activity, String seriesId) {
        this.activity = activity;
        this.loadingDialog = new LoadingDialog(activity);
        this.factory = new RequestFactory(activity);
        this.seriesId = seriesId;
    }

    @Override
    protected void onPreExecute() {
        loadingDialog.show();
    }

    /** The episode's address; null without an answer or an episode. */
    @Override
    protected String doInBackground(Void... voids) {
        try {
            // The answer's "episodes" object maps each season number, as a string key, to an array
            // of that season's episodes. The series id is URI-encoded so it stays one parameter.
            JSONObject seasons = new JSONObject(CategoryAdapter.get(factory.apiUrl("get_series_info")
                    + "&series_id=" + Uri.encode(seriesId))).getJSONObject("episodes");
            String first = null;
            for (Iterator<String> keys = seasons.keys(); keys.hasNext(); ) {
                String season = keys.next();
                // Seasons compare as numbers, not as text: with keys "10" and "2", "2" wins, where
                // string order would pick "10".
                if (first == null || Integer.parseInt(season) < Integer.parseInt(first)) first = season;
            }
            // Index 0 is taken as the first episode, in the order the server lists them.
            JSONObject episode = seasons.getJSONArray(first).getJSONObject(0);
            return factory.streamUrl("series", episode.getString("id"), episode.getString("container_extension"));
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(String url) {
        loadingDialog.dismiss();
        if (url == null) ToastHelper.show(activity, activity.getString(R.string.err_server_not_reachable), Toast.LENGTH_SHORT);
        else AppUtils.play(activity, url);
    }
}
