package support;

import android.view.View;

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
        if (activity.seriesList.isEmpty()) activity.progressBar.setVisibility(View.VISIBLE);
    }

    /** After a short page, the last, the scroll listener asks for no more. */
    @Override
    public void onEnd(boolean success, ArrayList items) {
        activity.isSeriesLoading = !activity.dataLoader.addPage(success, items, activity.fetchTask.limit, activity.progressBar);
        activity.updateEmptyView();
    }
}
