package listener;

import androidx.lifecycle.Observer;

import lantevik.streambox.activity.MovieActivity;

import network.NetworkState;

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
        throw new UnsupportedOperationException("live and movie browsers");
    }

    @Override
    public void onChanged(NetworkState state) {
        throw new UnsupportedOperationException("live and movie browsers");
    }
}
