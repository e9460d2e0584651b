/*
 * Loads a screen's banner from its layout callback, at most once and only after that screen's
 * request flag is set. The mode picks which activity type the held Activity is cast to.
 */
package listener;

import android.app.Activity;
import android.view.ViewTreeObserver;

import lantevik.streambox.activity.LiveTvActivity;
import lantevik.streambox.activity.MovieActivity;
import lantevik.streambox.activity.SeriesActivity;

/**
 * The banner container was laid out: 0 LiveTvActivity, 1 MovieActivity, 2 SeriesActivity. Once
 * the banner's start-up has run, the banner loads, once.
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
        switch (mode) {
            case 0:
                LiveTvActivity live = (LiveTvActivity) activity;
                // getAndSet(true) tests and marks in one atomic step, so later layout passes skip
                // loadBanner; the request check runs first, so the shown flag stays unset until
                // the request has happened.
                if (live.isRequested.get() && !live.isVisible.getAndSet(true)) live.loadBanner();
                break;
            case 1:
                MovieActivity movies = (MovieActivity) activity;
                if (movies.isRequested.get() && !movies.isVisible.getAndSet(true)) movies.loadBanner();
                break;
            default:
                SeriesActivity series = (SeriesActivity) activity;
                if (series.isLoadingStarted.get() && !series.isBannerLoaded.getAndSet(true)) series.loadBanner();
        }
    }
}
