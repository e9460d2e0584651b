package l9;

import java.util.ArrayList;

import lantevik.streambox.activity.PlaylistLiveTvActivity;

import listener.LoadCallback;

/**
 * A page of PlaylistLiveTvActivity's items arrived (mode 1).
 */
public class LiveTvLoadCallback implements LoadCallback {

    private final PlaylistLiveTvActivity activity;
    private final int mode;

    public LiveTvLoadCallback(PlaylistLiveTvActivity activity, int mode) {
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
