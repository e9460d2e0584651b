package l9;

import lantevik.streambox.activity.PlaylistLiveTvActivity;

import listener.ItemClickListener;

/**
 * PlaylistLiveTvActivity's callbacks: 1 an item was chosen, 4 the gate opened a category.
 */
public class LiveTvCallback implements ItemClickListener {

    private final PlaylistLiveTvActivity activity;
    private final int mode;

    public LiveTvCallback(PlaylistLiveTvActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(int position) {
        throw new UnsupportedOperationException("playlist browsers");
    }
}
