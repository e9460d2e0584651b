package task;

import lantevik.streambox.activity.LiveTvActivity;

import listener.LiveLoadCallback;

import model.StreamItem;

import prefs.PrefsHelper;

/**
 * Loads a page ("live_limit" items) of the live items of a category, in the chosen order; each
 * plays in the format the format settings store.
 */
public class LiveTvLoadTask extends StreamListTask {

    public LiveTvLoadTask(LiveTvActivity activity, int page, String categoryId, int sortType, LiveLoadCallback callback) {
        super(activity, "get_live_streams", "stream_id", page, new PrefsHelper(activity).sharedPreferences.getInt("live_limit", 20),
                categoryId, sortType, callback);
    }

    @Override
    protected String streamUrl(StreamItem item) {
        return factory.liveUrl(item.id);
    }
}
