package task;

import android.os.AsyncTask;

import lantevik.streambox.activity.LiveTvActivity;

import listener.LiveLoadCallback;

/**
 * Loads a page of the live items of a category, in the chosen order.
 */
public class LiveTvLoadTask extends AsyncTask<Void, Void, Void> {

    public LiveTvLoadTask(LiveTvActivity activity, int page, String categoryId, int sortType, LiveLoadCallback callback) {
    }

    @Override
    protected Void doInBackground(Void... voids) {
        throw new UnsupportedOperationException("browsers");
    }
}
