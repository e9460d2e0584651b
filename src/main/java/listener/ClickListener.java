package listener;

import android.app.Activity;
import android.view.View;

/**
 * The tiles of LiveTvActivity (0 home, 1 and 2 slide the category list) and SearchActivity (0 back, 1 search).
 */
public class ClickListener implements View.OnClickListener {

    private final Activity activity;
    private final int mode;

    public ClickListener(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        throw new UnsupportedOperationException("live browser and search");
    }
}
