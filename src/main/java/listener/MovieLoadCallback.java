package listener;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

import lantevik.streambox.R;
import lantevik.streambox.activity.MovieActivity;

import toast.ToastHelper;

/**
 * A page of MovieActivity's movies arrived (mode 1).
 */
public class MovieLoadCallback implements LoadCallback {

    private final MovieActivity activity;
    private final int mode;

    public MovieLoadCallback(MovieActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onStart() {
        if (activity.movies.isEmpty()) activity.progressBar.setVisibility(View.VISIBLE);
    }

    /** After a short page, the last, the scroll listener asks for no more. */
    @Override
    public void onEnd(boolean success, ArrayList items) {
        activity.progressBar.setVisibility(View.GONE);
        if (!success) ToastHelper.show(activity, activity.getString(R.string.err_server_not_reachable), Toast.LENGTH_SHORT);
        activity.isLoading = !activity.loader.addPage(items, activity.loadTask.limit);
        activity.updateEmptyState();
    }
}
