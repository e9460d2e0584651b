package listener;

import android.app.Activity;
import android.view.ViewTreeObserver;

/**
 * The banner container was laid out: 0 LiveTvActivity, 1 MovieActivity, 2 SeriesActivity.
 */
public class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final Activity activity;
    private final int mode;

    public LayoutListener(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onGlobalLayout() {
        throw new UnsupportedOperationException("browsers");
    }
}
