/*
 * Runs one step of PlaylistMovieActivity's loading, chosen by mode. Mode 1 builds the category
 * list from the playlist's "movie" groups and the poster grid over the shared streams list, then
 * starts the first load through showAdThenLoad. Mode 0 restarts paging at page 1 and loads, and
 * any other mode selects the stored selectedPosition.
 */
package playlist;

import lantevik.streambox.activity.PlaylistMovieActivity;

import paging.LiveTvAdapter;
import paging.MoviePager;

/**
 * PlaylistMovieActivity's steps: 1 loads the categories, 2 loads the chosen category, 0 after a category change.
 */
public class MovieRunnable implements Runnable {

    private final PlaylistMovieActivity activity;
    private final int mode;

    public MovieRunnable(PlaylistMovieActivity activity, int mode) {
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
                        "movie", "MoviePlaylist", position -> {
                            // Stored before showAdThenLoad, since the default-mode step reads
                            // selectedPosition to pick the category.
                            activity.selectedPosition = position;
                            activity.showAdThenLoad();
                        });
                activity.moviePager = new MoviePager(activity.streams, activity.categoryAdapter::onItemClick);
                activity.recyclerView.setAdapter(activity.moviePager);
                activity.showAdThenLoad();
                break;
            default:
                activity.selectCategory(activity.selectedPosition);
        }
    }
}
