/*
 * Handles the general settings rows: three open a value picker over a fixed choice list and pass
 * refresh_labels as the follow-up, and any other mode closes the screen.
 */
package listeners;

import android.view.View;

import lantevik.streambox.activity.setting.SettingGeneralActivity;

import utils.AppUtils;

/**
 * The general settings: 0 back, 1 movie limit, 2 live limit, 3 data hours.
 */
public class GeneralClickListener implements View.OnClickListener {

    /**
     * The same five choices serve both the movie and the live limits.
     */
    private static final int[] LIMITS = {10, 20, 30, 50, 100};
    private static final int[] HOURS = {1, 3, 5, 12, 24};

    private final SettingGeneralActivity activity;
    private final int mode;

    public GeneralClickListener(SettingGeneralActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 1:
                AppUtils.pickValue(activity, activity.preferences.editor, "movie_limit", LIMITS, "", activity::refresh_labels);
                break;
            case 2:
                AppUtils.pickValue(activity, activity.preferences.editor, "live_limit", LIMITS, "", activity::refresh_labels);
                break;
            case 3:
                // The hour choices pass the " Hours" suffix where the limits pass an empty one.
                AppUtils.pickValue(activity, activity.preferences.editor, "add_data", HOURS, " Hours", activity::refresh_labels);
                break;
            default:
                activity.finish();
                break;
        }
    }
}
