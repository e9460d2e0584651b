package listener;

import androidx.lifecycle.Observer;

import lantevik.streambox.activity.MovieActivity;

import model.StreamItem;

import network.NetworkState;

import utils.AppUtils;

/**
 * MovieActivity's callbacks: 0 the gate opened a category, 2 a movie was chosen, 3 the network state.
 */
public class MovieCategoryListener implements ItemClickListener, Observer<NetworkState> {

    private final MovieActivity activity;
    private final int mode;

    public MovieCategoryListener(MovieActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(int position) {
        if (mode == 0) activity.selectCategory(position);
        else AppUtils.play(activity, ((StreamItem) activity.movies.get(position)).streamUrl);
    }

    /** Online, the banner's start-up runs, once. */
    @Override
    public void onChanged(NetworkState state) {
        if (state.isConnected() && !activity.isRequested.getAndSet(true)) new Thread(new MovieTaskRunnable(activity, 4)).start();
    }
}
