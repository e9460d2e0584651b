package task;

import lantevik.streambox.activity.SeriesActivity;

import prefs.PrefsHelper;

import support.SeriesTaskListener;

/**
 * Loads a page of the series items of a category, in the chosen order; pages are as long as the
 * movies' ("movie_limit"), series being video on demand too.
 */
public class LoadSeriesTask extends StreamListTask {

    public LoadSeriesTask(SeriesActivity activity, int page, String categoryId, int sortType, SeriesTaskListener callback) {
        super(activity, "get_series", "series_id", page, new PrefsHelper(activity).sharedPreferences.getInt("movie_limit", 20),
                categoryId, sortType, callback);
    }
}
