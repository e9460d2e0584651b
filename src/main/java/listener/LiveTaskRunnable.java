package listener;

import lantevik.streambox.activity.LiveTvActivity;

/**
 * LiveTvActivity's steps: 3 builds the category list, 4 the banner, 2 loads the chosen category, 0 opens the selected one.
 */
public class LiveTaskRunnable implements Runnable {

    private final LiveTvActivity activity;
    private final int mode;

    public LiveTaskRunnable(LiveTvActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        throw new UnsupportedOperationException("live and movie browsers");
    }
}
