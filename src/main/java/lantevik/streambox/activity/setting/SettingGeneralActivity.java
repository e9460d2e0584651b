/*
 * Shows the general settings: three checkboxes and an extension text field loaded from stored
 * preferences, plus three tappable rows whose current values refresh_labels displays. Two
 * preference stores are read: PrefsHelper for most values and OrderHelper for the category-order
 * flag. The save button hands the text field and all three checkboxes to CategoryClickListener,
 * while the rows and the back icon use GeneralClickListener. For a "playlist" login the three rows
 * and the EPG checkbox are hidden.
 */
package lantevik.streambox.activity.setting;

import prefs.PrefsHelper;

import base.BaseActivity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import listeners.CategoryClickListener;

import listeners.GeneralClickListener;

import order.OrderHelper;

import utils.AppUtils;

import lantevik.streambox.R;

public class SettingGeneralActivity extends BaseActivity {

    public PrefsHelper preferences;
    public OrderHelper categoryPrefs;
	public static final int DEFAULT_VALUE = 0;

    /**
     * Bound in onCreate before refresh_labels runs; calling refresh_labels earlier would hit null
     * views.
     */
    public TextView movie_limit_text, live_limit_text, data_hours_text;

    @Override
    public final int getLayoutId(){
        return R.layout.activity_setting_general;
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

        findViewById(R.id.iv_back).setOnClickListener(new GeneralClickListener(this, 0));
        if(Boolean.TRUE.equals(tv_mode)){
            findViewById(R.id.iv_back).setVisibility(View.GONE);
        }

        preferences = new PrefsHelper(SettingGeneralActivity.this);
        categoryPrefs = new OrderHelper(SettingGeneralActivity.this);

        movie_limit_text = findViewById(R.id.tv_movie_limit);
        live_limit_text = findViewById(R.id.tv_live_limit);
        data_hours_text = findViewById(R.id.tv_add_data);

        final CheckBox checkBoxEpg = findViewById(R.id.cv_epg);
        // Unset keys leave EPG autoplay and category order unchecked.
        checkBoxEpg.setChecked(preferences.sharedPreferences.getBoolean("is_autoplay_epg", false));

        final CheckBox checkBoxPortrait = findViewById(R.id.cv_categories);
        // Read from OrderHelper's own shared preferences rather than from PrefsHelper.
        checkBoxPortrait.setChecked(categoryPrefs.sharedPreferences.getBoolean("is_categories_order", false));

        final CheckBox checkBoxUseExoPlayer = findViewById(R.id.cv_use_exoplayer);
        checkBoxUseExoPlayer.setChecked(preferences.isUseExoPlayer());

        final EditText ed_extension = findViewById(R.id.ed_extension);
        ed_extension.setText(preferences.getDefaultExtension());

        findViewById(R.id.ll_add_movie_limit).setOnClickListener(new GeneralClickListener(this, 1));
        findViewById(R.id.ll_add_live_limit).setOnClickListener(new GeneralClickListener(this, 2));
        findViewById(R.id.ll_add_data_hours).setOnClickListener(new GeneralClickListener(this, 3));

        // The save listener is given the widgets themselves, not the values loaded into them here.
        findViewById(R.id.btn_save).setOnClickListener(new CategoryClickListener(this, ed_extension, checkBoxEpg, checkBoxPortrait, checkBoxUseExoPlayer, 0));

        refresh_labels();

        if(preferences.getLoginType().equals("playlist")){
            findViewById(R.id.ll_add_movie_limit).setVisibility(View.GONE);
            findViewById(R.id.ll_add_live_limit).setVisibility(View.GONE);
            findViewById(R.id.ll_add_data_hours).setVisibility(View.GONE);
            checkBoxEpg.setVisibility(View.GONE);
        }

        if(Boolean.TRUE.equals(tv_mode)){
            // On TV boxes the EPG checkbox takes initial focus as the first control for remote
            // navigation.
            checkBoxEpg.requestFocus();
        }
    }

    /**
     * Reads the three values straight from shared preferences on every call, so calling it again
     * after a value is stored shows the new value. With nothing stored, the labels read "20", "20"
     * and "5 Hours".
     */
    public final void refresh_labels(){
        movie_limit_text.setText(String.valueOf(preferences.sharedPreferences.getInt("movie_limit", 20)));
        live_limit_text.setText(String.valueOf(preferences.sharedPreferences.getInt("live_limit", 20)));
        data_hours_text.setText(preferences.sharedPreferences.getInt("add_data", 5) + " Hours");
    }

    @Override
    public final boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK -> {
                    finish();
                    return true;
                }
                case KeyEvent.KEYCODE_HOME -> {
                    AppUtils.openHome(this);
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
