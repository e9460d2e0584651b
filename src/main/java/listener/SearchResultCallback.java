package listener;

import java.util.ArrayList;

import lantevik.streambox.activity.SearchActivity;

/**
 * Search results arrived: 0 series, 1 movies, 2 live channels.
 */
public class SearchResultCallback implements LoadCallback {

    private final SearchActivity activity;
    private final int mode;

    public SearchResultCallback(SearchActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onStart() {
        throw new UnsupportedOperationException("search");
    }

    @Override
    public void onEnd(boolean success, ArrayList items) {
        throw new UnsupportedOperationException("search");
    }
}
