package l9;

import lantevik.streambox.activity.PlaylistMovieActivity;

/**
 * PlaylistMovieActivity's steps: 1 loads the categories, 2 loads the chosen category, 0 after a category change.
 */
public class MovieRunnable implements Runnable {

    private final PlaylistMovieActivity activity;
    private final int mode;

    public MovieRunnable(PlaylistMovieActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        throw new UnsupportedOperationException("playlist browsers");
    }
}
