/*
 * Routes an index chosen in PlaylistLiveTvActivity by mode: mode 4 passes it to selectCategory,
 * and any other mode reads that entry of the activity's streams list and plays its streamUrl
 * through AppUtils.play.
 */
package playlist;

import lantevik.streambox.activity.PlaylistLiveTvActivity;

import listener.ItemClickListener;

import model.StreamItem;

import utils.AppUtils;

/**
 * PlaylistLiveTvActivity's callbacks: 1 an item was chosen, 4 the gate opened a category.
 */
public class LiveTvCallback implements ItemClickListener {

    private final PlaylistLiveTvActivity activity;
    private final int mode;

    public LiveTvCallback(PlaylistLiveTvActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(int position) {
        if (mode == 4) activity.selectCategory(position);
        else AppUtils.play(activity, ((StreamItem) activity.streams.get(position)).streamUrl);
    }
}
