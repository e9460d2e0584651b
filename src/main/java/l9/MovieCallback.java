package l9;

import lantevik.streambox.activity.PlaylistMovieActivity;

import listener.ItemClickListener;

/**
 * PlaylistMovieActivity's callbacks: 1 an item was chosen, 4 the gate opened a category.
 */
public class MovieCallback implements ItemClickListener {

    private final PlaylistMovieActivity activity;
    private final int mode;

    public MovieCallback(PlaylistMovieActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(int position) {
        throw new UnsupportedOperationException("playlist browsers");
    }
}
