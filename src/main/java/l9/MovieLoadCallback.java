package l9;

import java.util.ArrayList;

import lantevik.streambox.activity.PlaylistMovieActivity;

import listener.LoadCallback;

/**
 * A page of PlaylistMovieActivity's items arrived (mode 1).
 */
public class MovieLoadCallback implements LoadCallback {

    private final PlaylistMovieActivity activity;
    private final int mode;

    public MovieLoadCallback(PlaylistMovieActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onStart() {
        throw new UnsupportedOperationException("playlist browsers");
    }

    @Override
    public void onEnd(boolean success, ArrayList items) {
        throw new UnsupportedOperationException("playlist browsers");
    }
}
