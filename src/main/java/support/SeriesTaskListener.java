package support;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

import lantevik.streambox.R;
import lantevik.streambox.activity.SeriesActivity;

import listener.LoadCallback;

import toast.ToastHelper;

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
        activity.progressBar.setVisibility(View.GONE);
        if (!success) ToastHelper.show(activity, activity.getString(R.string.err_server_not_reachable), Toast.LENGTH_SHORT);
        activity.isSeriesLoading = !activity.dataLoader.addPage(items, activity.fetchTask.limit);
        activity.updateEmptyView();
    }
}
