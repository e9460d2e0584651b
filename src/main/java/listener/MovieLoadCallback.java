package listener;

import java.util.ArrayList;

import lantevik.streambox.activity.MovieActivity;

/**
 * A page of MovieActivity's movies arrived (mode 1).
 */
public class MovieLoadCallback implements LoadCallback {

    private final MovieActivity activity;
    private final int mode;

    public MovieLoadCallback(MovieActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onStart() {
        throw new UnsupportedOperationException("live and movie browsers");
    }

    @Override
    public void onEnd(boolean success, ArrayList items) {
        throw new UnsupportedOperationException("live and movie browsers");
    }
}
