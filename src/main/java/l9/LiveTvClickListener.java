package l9;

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

    @Override
    public void onClick(View view) {
        throw new UnsupportedOperationException("playlist browsers");
    }
}
