package support;

import lantevik.streambox.activity.SeriesActivity;

import paging.LiveTvAdapter;
import paging.MoviePager;

/**
 * SeriesActivity's steps: 3 builds the category list, 4 the banner, 0 loads the chosen category, 1 opens the selected one.
 */
public class SeriesRunnable implements Runnable {

    private final SeriesActivity activity;
    private final int mode;

    public SeriesRunnable(SeriesActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                activity.pageNumber = 1;
                activity.loadSeries();
                break;
            case 1:
                activity.selectCategory(activity.selectedIndex);
                break;
            case 3:
                activity.categoryAdapter = LiveTvAdapter.forBrowser(activity, activity.categoryRecycler, activity.categories, "Series",
                        "get_series_categories", position -> {
                            activity.selectedIndex = position;
                            activity.openSelectedCategory();
                        });
                activity.dataLoader = new MoviePager(activity.seriesList, activity.loadingHelper::onItemClick);
                activity.seriesRecycler.setAdapter(activity.dataLoader);
                activity.openSelectedCategory();
                break;
            default:
                // On a worker thread: the ad SDK is ready (its stand-in needs no start-up); the
                // banner loads on the next layout pass.
                activity.runOnUiThread(activity.bannerContainer::requestLayout);
        }
    }
}
