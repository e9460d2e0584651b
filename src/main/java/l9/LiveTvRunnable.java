package l9;

import lantevik.streambox.activity.PlaylistLiveTvActivity;

/**
 * PlaylistLiveTvActivity's steps: 1 loads the categories, 2 loads the chosen category, 0 after a category change.
 */
public class LiveTvRunnable implements Runnable {

    private final PlaylistLiveTvActivity activity;
    private final int mode;

    public LiveTvRunnable(PlaylistLiveTvActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        throw new UnsupportedOperationException("playlist browsers");
    }
}
