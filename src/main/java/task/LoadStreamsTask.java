package task;

import android.app.Activity;
import android.os.AsyncTask;

import java.util.ArrayList;

import database.AsyncLoader;

import lantevik.streambox.activity.PlaylistMovieActivity;

import listener.LoadCallback;

import model.StreamItem;

import prefs.PrefsHelper;

/**
 * Reads a page of a playlist category's items from the database: the movie browser's movies
 * ("movie_limit" a page), else the live channels ("live_limit").
 */
public class LoadStreamsTask extends AsyncTask<Void, Void, ArrayList<StreamItem>> {

    /** How many items a page holds. */
    public final int limit;
    private final AsyncLoader database;
    private final String type, categoryId;
    private final int page;
    private final LoadCallback callback;

    public LoadStreamsTask(Activity activity, int page, String categoryId, LoadCallback callback) {
        type = activity instanceof PlaylistMovieActivity ? "movie" : "live";
        limit = new PrefsHelper(activity).sharedPreferences.getInt(type + "_limit", 20);
        database = new AsyncLoader(activity);
        this.page = page;
        this.categoryId = categoryId;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        callback.onStart();
    }

    @Override
    protected ArrayList<StreamItem> doInBackground(Void... voids) {
        return database.getPlaylist(type, categoryId, limit, (page - 1) * limit);
    }

    @Override
    protected void onPostExecute(ArrayList<StreamItem> items) {
        callback.onEnd(true, items);
    }
}
