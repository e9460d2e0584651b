package listener;

import lantevik.streambox.activity.LiveTvActivity;

import paging.LiveTvAdapter;
import paging.LiveTvPager;

/**
 * LiveTvActivity's steps: 3 builds the category list, 4 the banner, 2 loads the chosen category, 0 opens the selected one.
 */
public class LiveTaskRunnable implements Runnable {

    private final LiveTvActivity activity;
    private final int mode;

    public LiveTaskRunnable(LiveTvActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                activity.selectCategory(activity.selectedIndex);
                break;
            case 2:
                activity.pageNumber = 1;
                activity.loadChannels();
                break;
            case 3:
                activity.categoryAdapter = LiveTvAdapter.forBrowser(activity, activity.categoryList, activity.categories, "Live",
                        "get_live_categories", position -> {
                            activity.selectedIndex = position;
                            activity.loadStreamOrRetry();
                        });
                activity.loader = new LiveTvPager(activity.channels, activity.liveAdapter::onItemClick);
                activity.channelList.setAdapter(activity.loader);
                activity.loadStreamOrRetry();
                break;
            default:
                // On a worker thread: the ad SDK is ready (its stand-in needs no start-up); the
                // banner loads on the next layout pass.
                activity.runOnUiThread(activity.bannerContainer::requestLayout);
        }
    }
}
