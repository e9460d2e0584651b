/*
 * Saves the seven interface check boxes when tapped, copying each box's current state into the
 * screen's shared preferences editor.
 */
package listeners;

import android.view.View;
import android.widget.CheckBox;

import lantevik.streambox.activity.setting.SettingUIActivity;

/**
 * Saves the interface settings' boxes under the keys the screen reads them from.
 */
public class UiOptionClickListener implements View.OnClickListener {

    private final SettingUIActivity activity;
    /**
     * Each box maps to one key in the save below, so a box added here also needs its own put
     * there.
     */
    private final CheckBox cardTitle, download, cast, detailsBlur, imageBlur, subtitle, vr;

    public UiOptionClickListener(SettingUIActivity activity, CheckBox cardTitle, CheckBox download, CheckBox cast,
                                 CheckBox detailsBlur, CheckBox imageBlur, CheckBox subtitle, CheckBox vr) {
        this.activity = activity;
        this.cardTitle = cardTitle;
        this.download = download;
        this.cast = cast;
        this.detailsBlur = detailsBlur;
        this.imageBlur = imageBlur;
        this.subtitle = subtitle;
        this.vr = vr;
    }

    @Override
    public void onClick(View view) {
        // All seven values go into one editor chain and one apply, so they are committed together
        // rather than one at a time.
        activity.preferences.editor.putBoolean("ui_card_title", cardTitle.isChecked())
                .putBoolean("ui_download", download.isChecked())
                .putBoolean("ui_cast", cast.isChecked())
                .putBoolean("ui_details_blur", detailsBlur.isChecked())
                .putBoolean("ui_image_blur", imageBlur.isChecked())
                .putBoolean("ui_player_subtitle", subtitle.isChecked())
                .putBoolean("ui_player_vr", vr.isChecked())
                .apply();
    }
}
