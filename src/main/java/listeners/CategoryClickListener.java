package listeners;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import lantevik.streambox.activity.setting.SettingGeneralActivity;

/**
 * Saves the general settings (mode 0).
 */
public class CategoryClickListener implements View.OnClickListener {

    public CategoryClickListener(SettingGeneralActivity activity, EditText extension, CheckBox epg, CheckBox categoriesOrder, CheckBox exoPlayer, int mode) {
    }

    @Override
    public void onClick(View view) {
        throw new UnsupportedOperationException("settings");
    }
}
