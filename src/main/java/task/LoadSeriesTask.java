package task;

import android.os.AsyncTask;

import lantevik.streambox.activity.SeriesActivity;

import support.SeriesTaskListener;

/**
 * Loads a page of the series items of a category, in the chosen order.
 */
public class LoadSeriesTask extends AsyncTask<Void, Void, Void> {

    public LoadSeriesTask(SeriesActivity activity, int page, String categoryId, int sortType, SeriesTaskListener callback) {
    }

    @Override
    protected Void doInBackground(Void... voids) {
        throw new UnsupportedOperationException("browsers");
    }
}
