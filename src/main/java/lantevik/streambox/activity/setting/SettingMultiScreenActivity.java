/*
 * Configures the multi-screen option: a checkbox bound to the stored "is_screen" flag and a
 * preview image chosen from the stored "screen_data" layout number. The layout row and the back
 * icon use ScreenClickListener, and the save button passes the checkbox to SaveClickListener.
 * refresh_screen_image rereads the preference on each call, so the preview follows whatever value
 * is stored at that moment.
 */
package lantevik.streambox.activity.setting;

import prefs.PrefsHelper;

import actions.SaveClickListener;

import base.BaseActivity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import listeners.ScreenClickListener;

import utils.AppUtils;

import lantevik.streambox.R;

public class SettingMultiScreenActivity extends BaseActivity {

    public PrefsHelper preferences;
    public ImageView screen_image;
	public static final int DEFAULT_VALUE = 0;

    @Override
    public final int getLayoutId(){
        return R.layout.activity_setting_multi_screen;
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

        findViewById(R.id.iv_back).setOnClickListener(new ScreenClickListener(this, 0));
        if(Boolean.TRUE.equals(tv_mode)){
            findViewById(R.id.iv_back).setVisibility(View.GONE);
        }

        preferences = new PrefsHelper(SettingMultiScreenActivity.this);

        screen_image = findViewById(R.id.iv_screen);

        final CheckBox checkBoxMultiScreen = findViewById(R.id.cv_screen);
        // An unset key leaves multi-screen enabled.
        checkBoxMultiScreen.setChecked(preferences.sharedPreferences.getBoolean("is_screen", true));

        findViewById(R.id.ll_add_screen_image).setOnClickListener(new ScreenClickListener(this, 1));

        findViewById(R.id.btn_save).setOnClickListener(new SaveClickListener(this, 4, checkBoxMultiScreen));

        refresh_screen_image();

        if(Boolean.TRUE.equals(tv_mode)){
            checkBoxMultiScreen.requestFocus();
        }

    }

    public final void refresh_screen_image() {
        // Values 1 to 5 each map to their own preview drawable; with nothing stored, the default 5
        // shows the fifth layout, and any value outside 1 to 5 leaves the current image unchanged.
        int image = preferences.sharedPreferences.getInt("screen_data", 5);

        if (image == 1){
            screen_image.setImageResource(R.drawable.ic_multi_screen_1);
        } else if (image == 2) {
            screen_image.setImageResource(R.drawable.ic_multi_screen_2);
        } else if (image == 3) {
            screen_image.setImageResource(R.drawable.ic_multi_screen_3);
        } else if (image == 4) {
            screen_image.setImageResource(R.drawable.ic_multi_screen_4);
        } else if (image == 5) {
            screen_image.setImageResource(R.drawable.ic_multi_screen_5);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK -> {
                    // This screen routes the back key through onBackPressed rather than calling
                    // finish directly as the other settings screens do.
                    onBackPressed();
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
