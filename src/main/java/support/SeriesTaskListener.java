package support;

import java.util.ArrayList;

import lantevik.streambox.activity.SeriesActivity;

import listener.LoadCallback;

/**
 * A page of SeriesActivity's series arrived (mode 1).
 */
public class SeriesTaskListener implements LoadCallback {

    private final SeriesActivity activity;
    private final int mode;

    public SeriesTaskListener(SeriesActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onStart() {
        throw new UnsupportedOperationException("series browser");
    }

    @Override
    public void onEnd(boolean success, ArrayList items) {
        throw new UnsupportedOperationException("series browser");
    }
}
