package playlist;

import android.view.View;

import java.util.ArrayList;

import lantevik.streambox.activity.PlaylistMovieActivity;

import listener.LoadCallback;

/**
 * A page of PlaylistMovieActivity's items arrived (mode 1).
 */
public class MovieLoadCallback implements LoadCallback {

    private final PlaylistMovieActivity activity;
    private final int mode;

    public MovieLoadCallback(PlaylistMovieActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onStart() {
        if (activity.streams.isEmpty()) activity.progressBar.setVisibility(View.VISIBLE);
    }

    /** After a short page, the last, the scroll listener asks for no more. */
    @Override
    public void onEnd(boolean success, ArrayList items) {
        activity.isLoading = !activity.moviePager.addPage(success, items, activity.loadStreamsTask.limit, activity.progressBar);
        activity.updateEmptyState();
    }
}
