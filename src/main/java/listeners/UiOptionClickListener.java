package listeners;

import android.view.View;
import android.widget.CheckBox;

import lantevik.streambox.activity.setting.SettingUIActivity;

/**
 * Saves the interface settings' boxes.
 */
public class UiOptionClickListener implements View.OnClickListener {

    public UiOptionClickListener(SettingUIActivity activity, CheckBox cardTitle, CheckBox download, CheckBox cast,
                                 CheckBox detailsBlur, CheckBox imageBlur, CheckBox subtitle, CheckBox vr) {
    }

    @Override
    public void onClick(View view) {
        throw new UnsupportedOperationException("settings");
    }
}
