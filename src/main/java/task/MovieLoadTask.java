package task;

import android.os.AsyncTask;

import lantevik.streambox.activity.MovieActivity;

import listener.MovieLoadCallback;

/**
 * Loads a page of the movie items of a category, in the chosen order.
 */
public class MovieLoadTask extends AsyncTask<Void, Void, Void> {

    public MovieLoadTask(MovieActivity activity, int page, String categoryId, int sortType, MovieLoadCallback callback) {
    }

    @Override
    protected Void doInBackground(Void... voids) {
        throw new UnsupportedOperationException("browsers");
    }
}
