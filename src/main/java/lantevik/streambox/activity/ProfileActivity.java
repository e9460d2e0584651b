/*
 * Fills a profile screen from the streambox_sph preferences. The username and playlist name pass
 * through PrefsHelper.decodeText, and the screen also shows active over maximum connections, a
 * formatted expiry date and an account status. A status exactly equal to "Active" shows the active
 * label; any other stored value shows the other label with that raw status as its text. Back and
 * Home keys are handled as on the other screens.
 */
package lantevik.streambox.activity;

import navigation.BackClickListener;

import base.BaseActivity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import prefs.PrefsHelper;

import lantevik.streambox.R;

import utils.AppUtils;

public class ProfileActivity extends BaseActivity {

    public TextView activeStatusView;
    public TextView statusView;
    
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_profile;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils.setupTheme(this);
        AppUtils.setupLanguage(this);
        AppUtils.setupWindow(this);

        PrefsHelper prefsHelper = new PrefsHelper(this);
        SharedPreferences sph = getSharedPreferences("streambox_sph", Context.MODE_PRIVATE);
        sph.edit();
        
        findViewById(R.id.topBarPanel).setBackgroundResource(AppUtils.getBackgroundResource(this));

        findViewById(R.id.back_btn).setOnClickListener(new BackClickListener(this, 16));
        if (AppUtils.isTvBox(this)){
            findViewById(R.id.back_btn).setVisibility(View.GONE);
        }

        // Two labels for status, of which exactly one is visible after onCreate.
        activeStatusView = findViewById(R.id.txt_active);
        statusView = findViewById(R.id.txt_expired);

        ((TextView) findViewById(R.id.txt_profile_username)).setText(prefsHelper.decodeText(sph.getString("username", "")));
        ((TextView) findViewById(R.id.txt_profile_conns)).setText(sph.getString("active_cons", "") + " / " + sph.getString("max_connections", ""));
        ((TextView) findViewById(R.id.txt_profile_date)).setText(AppUtils.formatDate(sph.getString("exp_date", "0")));
        ((TextView) findViewById(R.id.current_playlist)).setText(prefsHelper.decodeText(sph.getString("any_name", "")));

        // The comparison is exact and case-sensitive, so a stored "active" takes the else branch
        // and is displayed as plain text.
        if (sph.getString("status", "").equals("Active")) {
            activeStatusView.setVisibility(View.VISIBLE);
            statusView.setVisibility(View.GONE);
        } else {
            activeStatusView.setVisibility(View.GONE);
            statusView.setVisibility(View.VISIBLE);
            // The raw stored status string becomes the label text.
            statusView.setText(sph.getString("status", ""));
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only key-down events are acted on: Back closes the profile and Home calls
        // AppUtils.openHome, while other keys reach the base class.
        int action = event.getAction();
        if (action == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_HOME) {
                AppUtils.openHome(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
