/*
 * Lets the user pick one live stream format from three radio buttons, preselecting the button that
 * matches the stored "live_format" integer. The buttons, the back icon and the save button are
 * wired to listeners that receive this activity. Saving goes through SaveClickListener with the
 * PrefsHelper created here.
 */
package lantevik.streambox.activity.setting;

import prefs.PrefsHelper;

import actions.SaveClickListener;

import base.BaseActivity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;

import listeners.FormatClickListener;

import utils.AppUtils;

import lantevik.streambox.R;

public class SettingFormatActivity extends BaseActivity {

    /**
     * Starts at DEFAULT_VALUE (0) and is overwritten in onCreate with the stored preference.
     */
    public int live_format = DEFAULT_VALUE;

    @Override
    public final int getLayoutId(){
        return R.layout.activity_setting_format;
    }

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        AppUtils.setupWindow(this);
        AppUtils.setupScreen(this);

        AppUtils.setupTheme(this);
        findViewById(R.id.ll_box).setBackgroundResource(AppUtils.getBackgroundResource(this));

        findViewById(R.id.iv_back).setOnClickListener(new FormatClickListener(this, 0));
        // On TV boxes the back icon is hidden; the back key still closes the screen through
        // onKeyDown.
        if(AppUtils.isTvBox(this)){
            findViewById(R.id.iv_back).setVisibility(View.GONE);
        }

        PrefsHelper preferences = new PrefsHelper(SettingFormatActivity.this);

        RadioGroup radioGroup = findViewById(R.id.rg);

        // A stored 1 selects TS and a 2 selects HLS; 0, a missing key, or any other number falls
        // back to M3U8, so exactly one button starts checked.
        live_format = preferences.sharedPreferences.getInt("live_format", 0);


        if (live_format == 1){
            radioGroup.check(R.id.rb_live_ts);
        }  else if (live_format == 2) {
            radioGroup.check(R.id.rb_live_hls);
        } else {
            radioGroup.check(R.id.rb_live_m3u8);
        }

        findViewById(R.id.rb_live_m3u8).setOnClickListener(new FormatClickListener(this, 1));
        findViewById(R.id.rb_live_ts).setOnClickListener(new FormatClickListener(this, 2));
        findViewById(R.id.rb_live_hls).setOnClickListener(new FormatClickListener(this, 3));

        findViewById(R.id.btn_save).setOnClickListener(new SaveClickListener(this, 3, preferences));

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
