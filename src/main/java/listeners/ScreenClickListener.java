package listeners;

import android.view.View;

import lantevik.streambox.activity.setting.SettingMultiScreenActivity;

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
        throw new UnsupportedOperationException("settings");
    }
}
