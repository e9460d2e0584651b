package playlist;

import android.view.View;

import java.util.ArrayList;

import lantevik.streambox.activity.PlaylistLiveTvActivity;

import listener.LoadCallback;

/**
 * A page of PlaylistLiveTvActivity's items arrived (mode 1).
 */
public class LiveTvLoadCallback implements LoadCallback {

    private final PlaylistLiveTvActivity activity;
    private final int mode;

    public LiveTvLoadCallback(PlaylistLiveTvActivity activity, int mode) {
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
        activity.isLoading = !activity.liveTvPager.addPage(success, items, activity.loadStreamsTask.limit, activity.progressBar);
        activity.updateEmptyState();
    }
}
