package listener;

import java.util.ArrayList;

import lantevik.streambox.activity.LiveTvActivity;

/**
 * A page of LiveTvActivity's channels arrived (mode 1).
 */
public class LiveLoadCallback implements LoadCallback {

    private final LiveTvActivity activity;
    private final int mode;

    public LiveLoadCallback(LiveTvActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onStart() {
        throw new UnsupportedOperationException("live and movie browsers");
    }

    @Override
    public void onEnd(boolean success, ArrayList items) {
        throw new UnsupportedOperationException("live and movie browsers");
    }
}
