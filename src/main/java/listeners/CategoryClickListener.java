/*
 * Saves the general settings form when its button is tapped, reading every field's state at tap
 * time.
 */
package listeners;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import lantevik.streambox.activity.setting.SettingGeneralActivity;

/**
 * Saves the general settings (mode 0): the category order in OrderHelper's preferences, the rest in
 * PrefsHelper's.
 */
public class CategoryClickListener implements View.OnClickListener {

    private final SettingGeneralActivity activity;
    private final EditText extension;
    private final CheckBox epg, categoriesOrder, exoPlayer;

    public CategoryClickListener(SettingGeneralActivity activity, EditText extension, CheckBox epg, CheckBox categoriesOrder, CheckBox exoPlayer, int mode) {
        this.activity = activity;
        this.extension = extension;
        this.epg = epg;
        this.categoriesOrder = categoriesOrder;
        this.exoPlayer = exoPlayer;
    }

    @Override
    public void onClick(View view) {
        // apply commits in memory at once and writes to disk in the background, so the tap never
        // blocks on storage.
        activity.preferences.editor.putString("default_extension", extension.getText().toString())
                .putBoolean("is_autoplay_epg", epg.isChecked())
                .putBoolean("use_exoplayer", exoPlayer.isChecked())
                .apply();
        // The category order box goes to a separate preferences file with its own edit, so the two
        // saves are committed independently.
        activity.categoryPrefs.sharedPreferences.edit().putBoolean("is_categories_order", categoriesOrder.isChecked()).apply();
    }
}
