/*
 * Handles the multi-screen settings: the layout row picks one of five screen_data values through
 * AppUtils.pickValue and hands refresh_screen_image as the follow-up, and any other mode closes
 * the screen.
 */
package listeners;

import android.view.View;

import lantevik.streambox.activity.setting.SettingMultiScreenActivity;

import utils.AppUtils;

/**
 * The multi-screen settings: 0 back, 1 the layout.
 */
public class ScreenClickListener implements View.OnClickListener {

    private final SettingMultiScreenActivity activity;
    private final int mode;

    public ScreenClickListener(SettingMultiScreenActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        if (mode == 1) {
            AppUtils.pickValue(activity, activity.preferences.editor, "screen_data", new int[]{1, 2, 3, 4, 5}, "",
                    activity::refresh_screen_image);
        } else {
            activity.finish();
        }
    }
}
