package listeners;

import android.view.View;

import lantevik.streambox.activity.setting.SettingUIActivity;

/**
 * The interface settings: 0 back, 1 to 4 theme pages 0, 2, 3, 1.
 */
public class UiClickListener implements View.OnClickListener {

    private final SettingUIActivity activity;
    private final int mode;

    public UiClickListener(SettingUIActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        throw new UnsupportedOperationException("settings");
    }
}
