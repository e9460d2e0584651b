package playlist;

import android.view.View;

import lantevik.streambox.activity.PlaylistLiveTvActivity;

/**
 * The tiles of PlaylistLiveTvActivity: 0 back, 1 up, 2 down.
 */
public class LiveTvClickListener implements View.OnClickListener {

    private final PlaylistLiveTvActivity activity;
    private final int mode;

    public LiveTvClickListener(PlaylistLiveTvActivity activity, int mode) {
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
