package task;

import lantevik.streambox.activity.LiveTvActivity;

import listener.LiveLoadCallback;

import model.StreamItem;

import prefs.PrefsHelper;

/**
 * Loads a page ("live_limit" items) of the live items of a category, in the chosen order; each
 * plays in the "live_format" the format settings store: 0 m3u8, 1 ts, 2 hls.
 */
public class LiveTvLoadTask extends StreamListTask {

    private static final String[] FORMATS = {"m3u8", "ts", "hls"};
    private final String format;

    public LiveTvLoadTask(LiveTvActivity activity, int page, String categoryId, int sortType, LiveLoadCallback callback) {
        super(activity, "get_live_streams", "stream_id", page, new PrefsHelper(activity).sharedPreferences.getInt("live_limit", 20),
                categoryId, sortType, callback);
        format = FORMATS[new PrefsHelper(activity).sharedPreferences.getInt("live_format", 0)];
    }

    @Override
    protected String streamUrl(StreamItem item) {
        return factory.streamUrl("live", item.id, format);
    }
}
