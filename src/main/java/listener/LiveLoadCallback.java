package listener;

import android.view.View;

import java.util.ArrayList;

import lantevik.streambox.activity.LiveTvActivity;

/**
 * A page of LiveTvActivity's channels arrived (mode 1).
 */
public class LiveLoadCallback implements LoadCallback {

    private final LiveTvActivity activity;
    private final int mode;

    public LiveLoadCallback(LiveTvActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onStart() {
        if (activity.channels.isEmpty()) activity.progressBar.setVisibility(View.VISIBLE);
    }

    /** After a short page, the last, the scroll listener asks for no more. */
    @Override
    public void onEnd(boolean success, ArrayList items) {
        activity.isLoading = !activity.loader.addPage(success, items, activity.loadTask.limit, activity.progressBar);
        activity.updateEmptyState();
    }
}
