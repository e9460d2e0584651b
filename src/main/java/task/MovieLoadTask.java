package task;

import lantevik.streambox.activity.MovieActivity;

import listener.MovieLoadCallback;

import model.StreamItem;

import prefs.PrefsHelper;

/**
 * Loads a page ("movie_limit" items) of the movie items of a category, in the chosen order; each
 * plays with its container's extension.
 */
public class MovieLoadTask extends StreamListTask {

    public MovieLoadTask(MovieActivity activity, int page, String categoryId, int sortType, MovieLoadCallback callback) {
        super(activity, "get_vod_streams", "stream_id", page, new PrefsHelper(activity).sharedPreferences.getInt("movie_limit", 20),
                categoryId, sortType, callback);
    }

    @Override
    protected String streamUrl(StreamItem item) {
        return factory.streamUrl("movie", item.id, item.extension);
    }
}
