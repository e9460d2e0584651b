package support;

import lantevik.streambox.activity.SeriesActivity;

/**
 * SeriesActivity's steps: 3 builds the category list, 4 the banner, 0 loads the chosen category, 1 opens the selected one.
 */
public class SeriesRunnable implements Runnable {

    private final SeriesActivity activity;
    private final int mode;

    public SeriesRunnable(SeriesActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        throw new UnsupportedOperationException("series browser");
    }
}
