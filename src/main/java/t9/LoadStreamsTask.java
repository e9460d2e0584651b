package t9;

import android.app.Activity;
import android.os.AsyncTask;

import listener.LoadCallback;

/**
 * Reads a page of a playlist category's items from the database.
 */
public class LoadStreamsTask extends AsyncTask<Void, Void, Void> {

    public LoadStreamsTask(Activity activity, int page, String categoryId, LoadCallback callback) {
    }

    @Override
    protected Void doInBackground(Void... voids) {
        throw new UnsupportedOperationException("playlist browsers");
    }
}
