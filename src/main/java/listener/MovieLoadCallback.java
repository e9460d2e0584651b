package listener;

import android.view.View;

import java.util.ArrayList;

import lantevik.streambox.activity.MovieActivity;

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
        activity.isLoading = !activity.loader.addPage(success, items, activity.loadTask.limit, activity.progressBar);
        activity.updateEmptyState();
    }
}
