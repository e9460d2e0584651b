package listener;

import lantevik.streambox.activity.MovieActivity;

/**
 * MovieActivity's steps: 3 builds the category list, 4 the banner, 1 loads the chosen category, 0 opens the selected one.
 */
public class MovieTaskRunnable implements Runnable {

    private final MovieActivity activity;
    private final int mode;

    public MovieTaskRunnable(MovieActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        throw new UnsupportedOperationException("live and movie browsers");
    }
}
