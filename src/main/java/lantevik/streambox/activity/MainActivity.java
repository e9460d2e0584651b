/*
 * The home screen, in fixed landscape. It shows the account's name and builds one card for each
 * area that the login type reaches. Playlist logins get the local playlist screens for live TV and
 * movies and no series card; other logins get the panel screens. The screen rebuilds itself when
 * the interface settings set the shared recreateHome flag.
 */
package lantevik.streambox.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.BaseActivity;

import config.AppConfig;

import lantevik.streambox.R;
import lantevik.streambox.activity.setting.SettingActivity;

import prefs.PrefsHelper;

import ui.DialogHolder;

import utils.AppUtils;

/**
 * The home screen: one entry for each screen that the signed-in login type reaches.
 */
public class MainActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // BaseActivity sets the layout in its onCreate, so the views below exist once this call
        // returns.
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils.setupWindow(this);
        findViewById(R.id.main_layout).setBackgroundResource(AppUtils.getBackgroundResource(this));

        PrefsHelper prefs = new PrefsHelper(this);
        ((TextView) findViewById(R.id.txt_title)).setText(prefs.decodeText(prefs.sharedPreferences.getString("any_name", "")));
        // For example, a playlist login gets five cards (Live TV, Movie, Notifications, Profile,
        // Settings), and any other login gets six, with Series after Movie.
        boolean playlist = prefs.getLoginType().equals("playlist");
        LinearLayout entries = findViewById(R.id.ll_home);
        addEntry(entries, R.string.live_tv, playlist ? PlaylistLiveTvActivity.class : LiveTvActivity.class);
        addEntry(entries, R.string.movie, playlist ? PlaylistMovieActivity.class : MovieActivity.class);
        if (!playlist) addEntry(entries, R.string.series, SeriesActivity.class);
        addEntry(entries, R.string.notifications, NotificationsActivity.class);
        addEntry(entries, R.string.profile, ProfileActivity.class);
        addEntry(entries, R.string.settings, SettingActivity.class);
    }

    private void addEntry(LinearLayout entries, int title, Class<?> screen) {
        // The card layout is inflated without attaching it so its layout params fit the row, and
        // it is added explicitly below.
        TextView entry = (TextView) getLayoutInflater().inflate(R.layout.item_card, entries, false);
        entry.setText(title);
        entry.setOnClickListener(view -> startActivity(new Intent(this, screen)));
        entries.addView(entry);
    }

    /** The interface settings changed the theme: rebuild with it. */
    @Override
    protected void onResume() {
        super.onResume();
        if (Boolean.TRUE.equals(AppConfig.recreateHome)) {
            // The flag is cleared before recreate, so the rebuilt screen's own onResume does not
            // rebuild it again.
            AppConfig.recreateHome = false;
            recreate();
        }
    }

    @Override
    public void onBackPressed() {
        // Back shows the exit dialog instead of closing the screen directly.
        DialogHolder.showExitDialog(this);
    }
}
