package listener;

import android.view.View;

import lantevik.streambox.activity.MovieActivity;

import utils.AppUtils;

/**
 * The tiles of MovieActivity: 0 home, 1 and 2 slide the category list.
 */
public class MovieClickListener implements View.OnClickListener {

    private final MovieActivity activity;
    private final int mode;

    public MovieClickListener(MovieActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        // Sliding left takes the category list away, sliding right brings it back.
        if (mode == 0) AppUtils.openHome(activity);
        else activity.categoryList.setVisibility(mode == 1 ? View.GONE : View.VISIBLE);
    }
}
