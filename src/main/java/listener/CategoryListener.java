package listener;

import androidx.lifecycle.Observer;

import lantevik.streambox.activity.LiveTvActivity;

import network.NetworkState;

/**
 * LiveTvActivity's callbacks: 0 the gate opened a category, 2 a channel was chosen, 3 the network state.
 */
public class CategoryListener implements ItemClickListener, Observer<NetworkState> {

    private final LiveTvActivity activity;
    private final int mode;

    public CategoryListener(LiveTvActivity activity, int mode) {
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
