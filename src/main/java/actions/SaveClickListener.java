/*
 * Saves one settings screen's choice into its preferences when Save is tapped: mode 3 stores the
 * chosen live format and closes the screen, and mode 4 stores the multi-screen switch and keeps
 * the screen open. The value passed in has a different type in each mode, and the activity must be
 * the matching settings screen.
 */
package actions;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;

import lantevik.streambox.activity.setting.SettingFormatActivity;
import lantevik.streambox.activity.setting.SettingMultiScreenActivity;

import prefs.PrefsHelper;

/**
 * The settings screens' Save buttons: 3 the format (value: the screen's PrefsHelper), 4 multi-screen
 * (value: its on/off box).
 */
public class SaveClickListener implements View.OnClickListener {

    private final Activity activity;
    private final int mode;
    private final Object value;

    public SaveClickListener(Activity activity, int mode, Object value) {
        this.activity = activity;
        this.mode = mode;
        this.value = value;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 3:
                ((PrefsHelper) value).editor.putInt("live_format", ((SettingFormatActivity) activity).live_format).apply();
                activity.finish();
                break;
            case 4:
                ((SettingMultiScreenActivity) activity).preferences.editor.putBoolean("is_screen", ((CheckBox) value).isChecked()).apply();
                break;
        }
    }
}
