package listener;

import androidx.lifecycle.Observer;

import lantevik.streambox.activity.LiveTvActivity;

import model.StreamItem;

import network.NetworkState;

import utils.AppUtils;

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
        if (mode == 0) activity.selectCategory(position);
        else AppUtils.play(activity, ((StreamItem) activity.channels.get(position)).streamUrl);
    }

    /** Online, the banner's start-up runs, once. */
    @Override
    public void onChanged(NetworkState state) {
        if (state.isConnected() && !activity.isRequested.getAndSet(true)) new Thread(new LiveTaskRunnable(activity, 4)).start();
    }
}
