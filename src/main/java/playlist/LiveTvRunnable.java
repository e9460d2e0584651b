/*
 * Runs one step of PlaylistLiveTvActivity's loading, chosen by mode. Mode 1 builds the category
 * list from the playlist's "live" groups and the channel grid over the shared streams list, then
 * starts the first load through showAdThenLoad. Mode 0 restarts paging at page 1 and loads, and
 * any other mode selects the stored selectedPosition.
 */
package playlist;

import lantevik.streambox.activity.PlaylistLiveTvActivity;

import paging.LiveTvAdapter;
import paging.LiveTvPager;

/**
 * PlaylistLiveTvActivity's steps: 1 loads the categories, 2 loads the chosen category, 0 after a category change.
 */
public class LiveTvRunnable implements Runnable {

    private final PlaylistLiveTvActivity activity;
    private final int mode;

    public LiveTvRunnable(PlaylistLiveTvActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                activity.page = 1;
                activity.loadStreams();
                break;
            case 1:
                activity.liveTvAdapter = LiveTvAdapter.forPlaylist(activity, activity.categoryRecyclerView, activity.categories,
                        "live", "LivePlaylist", position -> {
                            // Stored before showAdThenLoad, since the default-mode step reads
                            // selectedPosition to pick the category.
                            activity.selectedPosition = position;
                            activity.showAdThenLoad();
                        });
                activity.liveTvPager = new LiveTvPager(activity.streams, activity.categoryAdapter::onItemClick);
                activity.recyclerView.setAdapter(activity.liveTvPager);
                activity.showAdThenLoad();
                break;
            default:
                activity.selectCategory(activity.selectedPosition);
        }
    }
}
