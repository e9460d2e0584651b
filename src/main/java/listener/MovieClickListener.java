package listener;

import android.view.View;

import lantevik.streambox.activity.MovieActivity;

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
        throw new UnsupportedOperationException("live and movie browsers");
    }
}
