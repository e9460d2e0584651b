package listener;

import android.app.Activity;
import android.view.View;

import lantevik.streambox.activity.LiveTvActivity;
import lantevik.streambox.activity.SearchActivity;

import utils.AppUtils;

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
        if (activity instanceof SearchActivity) {
            // 0 leaves, 1 searches
            if (mode == 0) activity.onBackPressed();
            else ((SearchActivity) activity).performSearch();
            return;
        }
        // Sliding left takes the category list away, sliding right brings it back.
        if (mode == 0) AppUtils.openHome(activity);
        else ((LiveTvActivity) activity).categoryList.setVisibility(mode == 1 ? View.GONE : View.VISIBLE);
    }
}
