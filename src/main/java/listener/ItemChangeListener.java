package listener;

import android.app.Activity;

/**
 * A browser's item change listener: 2 live, 3 movies, 4 playlist live, 5 playlist movies, 6 series.
 */
public class ItemChangeListener {

    private final Activity activity;
    private final int mode;

    public ItemChangeListener(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }
}
