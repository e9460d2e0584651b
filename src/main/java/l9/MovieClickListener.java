package l9;

import android.view.View;

import lantevik.streambox.activity.PlaylistMovieActivity;

/**
 * The tiles of PlaylistMovieActivity: 0 back, 1 up, 2 down.
 */
public class MovieClickListener implements View.OnClickListener {

    private final PlaylistMovieActivity activity;
    private final int mode;

    public MovieClickListener(PlaylistMovieActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        throw new UnsupportedOperationException("playlist browsers");
    }
}
