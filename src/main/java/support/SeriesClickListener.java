package support;

import android.view.View;

import lantevik.streambox.activity.SeriesActivity;

/**
 * The tiles of SeriesActivity: 0 back, 1 sort, 2 the category list.
 */
public class SeriesClickListener implements View.OnClickListener {

    private final SeriesActivity activity;
    private final int mode;

    public SeriesClickListener(SeriesActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        throw new UnsupportedOperationException("series browser");
    }
}
