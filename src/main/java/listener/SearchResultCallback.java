/*
 * Shows search results in a new adapter each time a search ends, and wires taps either to play a
 * stream or, for series, to start FirstEpisodeTask with the item's id. A failed search still
 * builds an adapter from the list that arrived, after a toast.
 */
package listener;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

import lantevik.streambox.R;
import lantevik.streambox.activity.SearchActivity;

import model.StreamItem;

import paging.LiveTvPager;
import paging.MoviePager;

import task.FirstEpisodeTask;

import toast.ToastHelper;

import utils.AppUtils;

/**
 * Search results arrived: 0 series (one plays from its first episode), 1 movies, 2 live channels.
 */
public class SearchResultCallback implements LoadCallback {

    private final SearchActivity activity;
    private final int mode;

    public SearchResultCallback(SearchActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onStart() {
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onEnd(boolean success, ArrayList items) {
        activity.progressBar.setVisibility(View.GONE);
        if (!success) ToastHelper.show(activity, activity.getString(R.string.err_server_not_reachable), Toast.LENGTH_SHORT);
        // The listener captures this result list, so a tap indexes the same list the adapter
        // shows.
        ItemClickListener open = position -> {
            StreamItem item = (StreamItem) items.get(position);
            if (mode == 0) new FirstEpisodeTask(activity, item.id).execute();
            else AppUtils.play(activity, item.streamUrl);
        };
        // Live results use the live grid's adapter; series and movies share the movie adapter.
        activity.resultsList.setAdapter(mode == 2 ? new LiveTvPager(items, open) : new MoviePager(items, open));
        activity.updateLoadingState(items.isEmpty());
    }
}
