package listener;

import lantevik.streambox.activity.MovieActivity;

import paging.LiveTvAdapter;
import paging.MoviePager;

/**
 * MovieActivity's steps: 3 builds the category list, 4 the banner, 1 loads the chosen category, 0 opens the selected one.
 */
public class MovieTaskRunnable implements Runnable {

    private final MovieActivity activity;
    private final int mode;

    public MovieTaskRunnable(MovieActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                activity.selectCategory(activity.selectedIndex);
                break;
            case 1:
                activity.pageNumber = 1;
                activity.loadMovies();
                break;
            case 3:
                activity.categoryAdapter = LiveTvAdapter.forBrowser(activity, activity.categoryList, activity.categories, "Movie",
                        "get_vod_categories", position -> {
                            activity.selectedIndex = position;
                            activity.loadStreamOrRetry();
                        });
                activity.loader = new MoviePager(activity.movies, activity.movieAdapter::onItemClick);
                activity.movieList.setAdapter(activity.loader);
                activity.loadStreamOrRetry();
                break;
            default:
                // On a worker thread: the ad SDK is ready (its stand-in needs no start-up); the
                // banner loads on the next layout pass.
                activity.runOnUiThread(activity.bannerContainer::requestLayout);
        }
    }
}
