/*
 * Runs one of two background jobs, chosen by constructor. With a RequestFactory, it posts
 * get_app_details to the panel, stores the answer through applyDetails and keeps the raw JSON,
 * then steers LauncherActivity. Without one, it searches live or movie streams by name, locally or
 * on the server, and hands results to the SearchResultCallback.
 */
package task;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;

import base.AboutTask;

import config.AppConfig;

import database.AsyncLoader;

import helper.CategoryAdapter;

import lantevik.streambox.R;
import lantevik.streambox.activity.LauncherActivity;

import listener.RequestFactory;
import listener.SearchResultCallback;

import model.DnsItem;
import model.StreamItem;

import prefs.PrefsHelper;

import model.ContentItem;

/**
 * Loads the app's details from the panel for LauncherActivity, keeping a copy for offline starts;
 * or searches the live channels (the movies, with the byte) by name, on the server or in the
 * stored playlist.
 */
public class ContentSearchTask extends AsyncTask<Void, Void, Boolean> {

    private final Activity activity;
    private RequestFactory factory;
    /**
     * movies switches the search from live channels to movies.
     */
    private boolean isPlaylist, movies;
    private String query;
    private SearchResultCallback callback;
    /**
     * Starts empty so the callback gets a list even when the search fails before assigning it.
     */
    private ArrayList<StreamItem> results = new ArrayList<>();

    public ContentSearchTask(Activity activity, RequestFactory factory) {
        this.activity = activity;
        this.factory = factory;
    }

    public ContentSearchTask(Activity activity, boolean isPlaylist, String query, SearchResultCallback callback) {
        this.activity = activity;
        this.isPlaylist = isPlaylist;
        this.query = query;
        this.callback = callback;
    }

    public ContentSearchTask(Activity activity, boolean isPlaylist, String query, SearchResultCallback callback, byte movies) {
        this(activity, isPlaylist, query, callback);
        // The byte's value is unused; passing any byte selects movie search.
        this.movies = true;
    }

    @Override
    protected void onPreExecute() {
        if (callback != null) callback.onStart();
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        // No factory means a search task; the panel branch below runs only for LauncherActivity's
        // details load.
        if (factory == null) return search();
        try {
            String json = CategoryAdapter.post(CategoryAdapter.panelUrl(activity),
                    new CategoryAdapter(activity, 0).buildRequest("get_app_details", "", "", "", ""));
            applyDetails(activity, new JSONObject(json));
            // The raw answer is saved only after applyDetails returns, so a saved copy is one
            // applyDetails already accepted.
            new PrefsHelper(activity).editor.putString("about_json", json).apply();
            return true;
        } catch (IOException | JSONException e) {
            return false;
        }
    }

    private boolean search() {
        try {
            if (isPlaylist) {
                AsyncLoader db = new AsyncLoader(activity);
                results = db.searchPlaylist(movies ? "movie" : "live", query);
                db.close();
            } else {
                RequestFactory account = new RequestFactory(activity);
                // The server search asks for category "0" filtered by the query, then gives each
                // result a playable URL: movie URLs use the item's extension, live URLs only its
                // id.
                results = StreamListTask.list(account, movies ? "get_vod_streams" : "get_live_streams", "stream_id", "0", query);
                for (StreamItem item : results) {
                    item.streamUrl = movies ? account.streamUrl("movie", item.id, item.extension) : account.liveUrl(item.id);
                }
            }
            return true;
        } catch (IOException | JSONException e) {
            return false;
        }
    }

    /** Without an answer, a stored copy is used as offline, else the connection dialog shows. */
    @Override
    protected void onPostExecute(Boolean loaded) {
        // A search task reports through its callback and stops here; only the details load reaches
        // the LauncherActivity cast below.
        if (callback != null) {
            callback.onEnd(loaded, results);
            return;
        }
        LauncherActivity launcher = (LauncherActivity) activity;
        if (loaded) {
            launcher.navigateNext();
        } else if (launcher.prefs.sharedPreferences.getBoolean("is_about", false)) {
            new AboutTask(launcher, launcher).execute();
        } else {
            launcher.showAlertDialog(launcher.getString(R.string.connection_not_found), launcher.getString(R.string.internet_not_connected));
        }
    }

    /** Stores what the screens read of the app's details. */
    public static void applyDetails(Context context, JSONObject details) throws JSONException {
        SharedPreferences.Editor editor = new PrefsHelper(context).editor;
        // Each listed flag must be present and boolean; a missing key throws before apply, so none
        // of these preferences are written and the caller reports failure.
        for (String key : new String[]{"is_maintenance", "is_rtl", "select_xui", "select_stream", "select_playlist",
                "select_device_id", "select_single", "is_local_storage", "is_xui_dns", "is_stream_dns"}) {
            editor.putBoolean(key, details.getBoolean(key));
        }
        editor.putInt("is_theme", details.getInt("is_theme"));
        editor.putString("about_url", details.getString("about_url"));
        editor.apply();

        AsyncLoader db = new AsyncLoader(context);
        // The xui and stream DNS lists go to their own tables through replaceDnsList.
        db.replaceDnsList("tbl_dns_xui", dnsList(details.getJSONArray("xui_dns")));
        db.replaceDnsList("tbl_dns_stream", dnsList(details.getJSONArray("stream_dns")));
        db.close();

        // Update and notification details live only in static AppConfig fields, not in
        // preferences, so they last for the process.
        AppConfig.isAppUpdate = details.getBoolean("is_app_update");
        AppConfig.appUpdateVersion = details.getInt("app_update_version");
        AppConfig.appUpdateUrl = details.getString("app_update_url");
        ArrayList<ContentItem> items = new ArrayList<>();
        JSONArray notifications = details.getJSONArray("notifications");
        for (int i = 0; i < notifications.length(); i++) {
            JSONObject item = notifications.getJSONObject(i);
            items.add(new ContentItem(item.getString("title"), item.getString("description")));
        }
        // The list is assigned whole after it is built, so a parse failure midway leaves the
        // previous AppConfig.contentItems in place.
        AppConfig.contentItems = items;
    }

    /**
     * Turns each object's "title" and "base" strings into a DnsItem, keeping order; an empty array
     * gives an empty list.
     */
    private static ArrayList<DnsItem> dnsList(JSONArray array) throws JSONException {
        ArrayList<DnsItem> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(new DnsItem(array.getJSONObject(i).getString("title"), array.getJSONObject(i).getString("base")));
        }
        return list;
    }
}
