/*
 * Builds the interface settings screen: seven checkboxes loaded from PrefsHelper and handed to
 * UiOptionClickListener for saving, plus four text views acting as a page picker whose highlighted
 * entry follows ThemeEngine.getThemePage. Some controls are hidden by state: download when
 * downloads are disabled, image blur for a "playlist" login, and the theme block unless "is_theme"
 * is 1 or 4. applyTheme stores a new mode and page, raises AppConfig.recreateSettings and
 * recreates, so onCreate repaints the picker and SettingActivity rebuilds itself when it next
 * resumes.
 */
package lantevik.streambox.activity.setting;

import prefs.PrefsHelper;

import base.BaseActivity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.nemosofts.theme.ThemeEngine;

import colors.ColorUtils;

import config.AppConfig;

import listeners.UiClickListener;

import listeners.UiOptionClickListener;

import utils.AppUtils;

import lantevik.streambox.R;

public class SettingUIActivity extends BaseActivity {

    public PrefsHelper preferences;
    /**
     * Created in onCreate before applyTheme can be used; onCreate reads the current page from it
     * and applyTheme writes to it.
     */
    public ThemeEngine themeEngine;

    public TextView title_text, subtitle_text, body_text, footer_text;
	
	public static final int DEFAULT_VALUE = 0;

    @Override
    public final int getLayoutId(){
        return R.layout.activity_setting_ui;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        AppUtils.setupWindow(this);
        AppUtils.setupScreen(this);

        AppUtils.setupTheme(this);
        findViewById(R.id.ll_box).setBackgroundResource(AppUtils.getBackgroundResource(this));

        Boolean tv_mode = AppUtils.isTvBox(this);
        themeEngine = new ThemeEngine(this);

        findViewById(R.id.iv_back).setOnClickListener(new UiClickListener(this, 0));
        if(Boolean.TRUE.equals(tv_mode)){
            findViewById(R.id.iv_back).setVisibility(View.GONE);
        }

        preferences = new PrefsHelper(SettingUIActivity.this);

        final CheckBox checkBoxDetailsBlur = findViewById(R.id.cv_blur);
        final CheckBox checkBoxImageBlur = findViewById(R.id.cv_image_blur);
        checkBoxDetailsBlur.setChecked(preferences.isDetailsBlur());
        checkBoxImageBlur.setChecked(preferences.isImageBlur());

        final CheckBox checkBoxCardTitle = findViewById(R.id.cv_card_title);
        // Card title, cast, download, subtitle and VR start checked when their keys are unset.
        checkBoxCardTitle.setChecked(preferences.sharedPreferences.getBoolean("ui_card_title", true));

        final CheckBox checkBoxCast = findViewById(R.id.cv_cast);
        checkBoxCast.setChecked(preferences.sharedPreferences.getBoolean("ui_cast", true));

        final CheckBox checkBoxDownload = findViewById(R.id.cv_download);
        checkBoxDownload.setChecked(preferences.sharedPreferences.getBoolean("ui_download", true));

        // A hidden download checkbox is still passed to the save listener; only its visibility
        // changes.
        if(!preferences.isDownloadEnabled()) {
            checkBoxDownload.setVisibility(View.GONE);
        }

        final CheckBox checkBoxSubtitle = findViewById(R.id.cv_subtitle);
        final CheckBox checkBoxVR = findViewById(R.id.cv_vr);
        checkBoxSubtitle.setChecked(preferences.sharedPreferences.getBoolean("ui_player_subtitle", true));
        checkBoxVR.setChecked(preferences.sharedPreferences.getBoolean("ui_player_vr", true));

        findViewById(R.id.btn_save).setOnClickListener(new UiOptionClickListener(this, checkBoxCardTitle, checkBoxDownload, checkBoxCast, checkBoxDetailsBlur, checkBoxImageBlur, checkBoxSubtitle, checkBoxVR));

        if(preferences.getLoginType().equals("playlist")){
            checkBoxImageBlur.setVisibility(View.GONE);
        }

        // Initial focus follows the branch: the card-title checkbox when the theme block is
        // hidden, the theme block itself when it is shown, so a remote starts on a visible
        // control.
        int themeType = preferences.sharedPreferences.getInt("is_theme", 0);
        if (themeType != 1 && themeType != 4){
            findViewById(R.id.ll_theme).setVisibility(View.GONE);
            findViewById(R.id.cv_card_title).requestFocus();
        }else{
            findViewById(R.id.ll_theme).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_theme).requestFocus();
        }

        title_text = findViewById(R.id.tv_title);
        subtitle_text = findViewById(R.id.tv_subtitle);
        body_text = findViewById(R.id.tv_body);
        footer_text = findViewById(R.id.tv_footer);

        // The listener codes do not follow the view order: the footer uses 3 and the body uses 4.
        title_text.setOnClickListener(new UiClickListener(this, 1));
        subtitle_text.setOnClickListener(new UiClickListener(this, 2));
        footer_text.setOnClickListener(new UiClickListener(this, 3));
        body_text.setOnClickListener(new UiClickListener(this, 4));

        int page_theme = themeEngine.getThemePage();

        // Exactly one of the four views gets card_bg_theme and white text, while the others get
        // card_bg_theme_large and the ColorUtils text colour. Page 0 highlights the title, 1 the
        // body, 2 the subtitle and 3 the footer; any other page value keeps the layout's own
        // backgrounds and colours.
        if (page_theme == 0) {
            title_text.setBackgroundResource(R.drawable.card_bg_theme);
            subtitle_text.setBackgroundResource(R.drawable.card_bg_theme_large);
            footer_text.setBackgroundResource(R.drawable.card_bg_theme_large);
            body_text.setBackgroundResource(R.drawable.card_bg_theme_large);

            title_text.setTextColor(ContextCompat.getColor(this, R.color.white));
            subtitle_text.setTextColor(ColorUtils.getTextColor(SettingUIActivity.this));
            footer_text.setTextColor(ColorUtils.getTextColor(SettingUIActivity.this));
            body_text.setTextColor(ColorUtils.getTextColor(SettingUIActivity.this));
        } else if (page_theme == 1) {
            title_text.setBackgroundResource(R.drawable.card_bg_theme_large);
            subtitle_text.setBackgroundResource(R.drawable.card_bg_theme_large);
            footer_text.setBackgroundResource(R.drawable.card_bg_theme_large);
            body_text.setBackgroundResource(R.drawable.card_bg_theme);

            title_text.setTextColor(ColorUtils.getTextColor(SettingUIActivity.this));
            subtitle_text.setTextColor(ColorUtils.getTextColor(SettingUIActivity.this));
            footer_text.setTextColor(ColorUtils.getTextColor(SettingUIActivity.this));
            body_text.setTextColor(ContextCompat.getColor(this, R.color.white));
        } else if (page_theme == 2){
            title_text.setBackgroundResource(R.drawable.card_bg_theme_large);
            subtitle_text.setBackgroundResource(R.drawable.card_bg_theme);
            footer_text.setBackgroundResource(R.drawable.card_bg_theme_large);
            body_text.setBackgroundResource(R.drawable.card_bg_theme_large);

            title_text.setTextColor(ColorUtils.getTextColor(SettingUIActivity.this));
            subtitle_text.setTextColor(ContextCompat.getColor(this, R.color.white));
            footer_text.setTextColor(ColorUtils.getTextColor(SettingUIActivity.this));
            body_text.setTextColor(ColorUtils.getTextColor(SettingUIActivity.this));
        } else if (page_theme == 3) {
            title_text.setBackgroundResource(R.drawable.card_bg_theme_large);
            subtitle_text.setBackgroundResource(R.drawable.card_bg_theme_large);
            footer_text.setBackgroundResource(R.drawable.card_bg_theme);
            body_text.setBackgroundResource(R.drawable.card_bg_theme_large);

            title_text.setTextColor(ColorUtils.getTextColor(SettingUIActivity.this));
            subtitle_text.setTextColor(ColorUtils.getTextColor(SettingUIActivity.this));
            footer_text.setTextColor(ContextCompat.getColor(this, R.color.white));
            body_text.setTextColor(ColorUtils.getTextColor(SettingUIActivity.this));
        }
    }

    /**
     * The new page is not painted here; it appears only after recreate runs onCreate again and
     * reads getThemePage. Example: applyTheme(mode, 2) rebuilds this screen with the subtitle
     * highlighted.
     */
    public final void applyTheme(Boolean themeMode, int themePage) {
        themeEngine.setThemeMode(themeMode);
        themeEngine.setThemePage(themePage);

        // Lets the settings screen rebuild itself on resume
        AppConfig.recreateSettings = true;
        recreate();
    }
}
