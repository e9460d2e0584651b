/*
 * Drives paging for five browser screens: on each scroll it checks whether the grid's last row is
 * in view and, if so, bumps that screen's page counter and starts its load. Each screen's loading
 * flag is a gate that is set here before the load; for live and movies, LiveLoadCallback and
 * MovieLoadCallback reset it when a page lands and leave it true after a short last page, which
 * ends paging.
 */
package listener;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lantevik.streambox.activity.LiveTvActivity;
import lantevik.streambox.activity.MovieActivity;
import lantevik.streambox.activity.PlaylistLiveTvActivity;
import lantevik.streambox.activity.PlaylistMovieActivity;
import lantevik.streambox.activity.SeriesActivity;

/**
 * Asks a browser for its next page near the end of its grid: 2 live, 3 movies, 4 playlist live,
 * 5 playlist movies, 6 series. A browser that is loading, or has had its last page, is not asked.
 */
public class ScrollListener extends RecyclerView.OnScrollListener {

    private final Activity activity;
    private final GridLayoutManager layoutManager;
    private final int mode;

    public ScrollListener(Activity activity, GridLayoutManager layoutManager, int mode) {
        this.activity = activity;
        this.layoutManager = layoutManager;
        this.mode = mode;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // Near the end: the last row shows.
        int last = layoutManager.findLastVisibleItemPosition();
        // With 3 columns and 20 items, loading starts once the last visible position reaches 17
        // (20 minus 3). The value -1, returned when nothing is laid out, stops here.
        if (last < 0 || last < layoutManager.getItemCount() - layoutManager.getSpanCount()) return;
        // Any other mode does nothing past the row check.
        switch (mode) {
            case 2:
                LiveTvActivity live = (LiveTvActivity) activity;
                if (live.isLoading) return;
                // The flag is set before the page is bumped and the load starts, so scroll events
                // arriving before the load ends return at the check above instead of skipping a
                // page.
                live.isLoading = true;
                live.pageNumber++;
                live.loadChannels();
                break;
            case 3:
                MovieActivity movies = (MovieActivity) activity;
                if (movies.isLoading) return;
                movies.isLoading = true;
                movies.pageNumber++;
                movies.loadMovies();
                break;
            case 4:
                PlaylistLiveTvActivity playlistLive = (PlaylistLiveTvActivity) activity;
                if (playlistLive.isLoading) return;
                playlistLive.isLoading = true;
                playlistLive.page++;
                playlistLive.loadStreams();
                break;
            case 5:
                PlaylistMovieActivity playlistMovies = (PlaylistMovieActivity) activity;
                if (playlistMovies.isLoading) return;
                playlistMovies.isLoading = true;
                playlistMovies.page++;
                playlistMovies.loadStreams();
                break;
            case 6:
                SeriesActivity series = (SeriesActivity) activity;
                if (series.isSeriesLoading) return;
                series.isSeriesLoading = true;
                series.pageNumber++;
                series.loadSeries();
                break;
        }
    }
}
