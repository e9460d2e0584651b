package playlist;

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

    /** Up and down scroll the grid by its height; near its end the next page loads. */
    @Override
    public void onClick(View view) {
        if (mode == 0) activity.finish();
        else activity.recyclerView.scrollBy(0, (mode == 1 ? -1 : 1) * activity.recyclerView.getHeight());
    }
}
