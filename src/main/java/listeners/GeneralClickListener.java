package listeners;

import android.view.View;

import lantevik.streambox.activity.setting.SettingGeneralActivity;

/**
 * The general settings: 0 back, 1 movie limit, 2 live limit, 3 data hours.
 */
public class GeneralClickListener implements View.OnClickListener {

    private final SettingGeneralActivity activity;
    private final int mode;

    public GeneralClickListener(SettingGeneralActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        throw new UnsupportedOperationException("settings");
    }
}
