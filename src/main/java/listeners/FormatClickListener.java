package listeners;

import android.view.View;

import lantevik.streambox.activity.setting.SettingFormatActivity;

/**
 * The format screen: 0 back, 1 to 3 pick m3u8, TS, HLS (kept as 0 to 2 until Save).
 */
public class FormatClickListener implements View.OnClickListener {

    private final SettingFormatActivity activity;
    private final int mode;

    public FormatClickListener(SettingFormatActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        if (mode == 0) {
            activity.finish();
        } else {
            activity.live_format = mode - 1;
        }
    }
}
