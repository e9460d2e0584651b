/*
 * Builds a two-column grid of player choices on a landscape screen. onCreate reads flags from the
 * "streambox_sph" preferences to decide which options are added and in what order. It hands the
 * same list to both CardAdapter and PlayerSelectListener, so grid positions and the listener's
 * view of the options stay aligned. Back handling depends on the device: TV boxes use the default
 * back, other devices get an exit dialog, and onKeyDown sends the back key through that same path.
 */
package lantevik.streambox.activity;

import navigation.BackClickListener;

import adapter.CardAdapter;

import base.BaseActivity;

import ui.DialogHolder;

import anim.FadeItemAnimator;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import listener.PlayerSelectListener;

import model.PlayerOption;

import lantevik.streambox.R;

import prefs.PrefsHelper;

import utils.AppUtils;

public class SelectPlayerActivity extends BaseActivity {

    public static final int DEFAULT_INT = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        AppUtils.setupWindow(SelectPlayerActivity.this);
        AppUtils.setupTheme(SelectPlayerActivity.this);
        AppUtils.setupScreen(SelectPlayerActivity.this);

        boolean isTV = AppUtils.isTvBox(SelectPlayerActivity.this);
        findViewById(R.id.ll_main).setBackgroundResource(AppUtils.getBackgroundResource(SelectPlayerActivity.this));

        PrefsHelper spHelper = new PrefsHelper(SelectPlayerActivity.this);

        SharedPreferences sharedPreferences = getSharedPreferences("streambox_sph", Context.MODE_PRIVATE);
        RecyclerView player_recyclerView = findViewById(R.id.player_recyclerView);
        // The span is two both in the constructor and in setSpanCount, so options fill two
        // columns.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        mLayoutManager.setSpanCount(2);
        player_recyclerView.setLayoutManager(mLayoutManager);
        player_recyclerView.setItemAnimator(new FadeItemAnimator());
        player_recyclerView.setHasFixedSize(true);

        // The order of the add calls below is the order of cards in the grid.
        ArrayList<PlayerOption> playerOptions = new ArrayList<>();

        // Each flag defaults to true, so a missing key still shows its option; Boolean.TRUE.equals
        // on the autoboxed result works the same as a plain true test.
        if (Boolean.TRUE.equals(sharedPreferences.getBoolean("select_xui", true))) {
            playerOptions.add(new PlayerOption(getString(R.string.player_xui), R.drawable.dr_player_xui, false));
        }

        if (Boolean.TRUE.equals(sharedPreferences.getBoolean("select_stream", true))) {
            playerOptions.add(new PlayerOption(getString(R.string.player_stream), R.drawable.dr_player_stream, false));
        }

        if (Boolean.TRUE.equals(sharedPreferences.getBoolean("select_playlist", true))) {
            playerOptions.add(new PlayerOption(getString(R.string.playlist), R.drawable.dr_player_playlist, false));
        }

        if (Boolean.TRUE.equals(sharedPreferences.getBoolean("select_device_id", true))) {
            playerOptions.add(new PlayerOption(getString(R.string.player_device_id), R.drawable.dr_player_xui_code, false));
        }

        if (Boolean.TRUE.equals(sharedPreferences.getBoolean("select_single", true))) {
            playerOptions.add(new PlayerOption(getString(R.string.player_single), R.drawable.dr_player_no_playlist, false));
        }

        // These two options are added unconditionally, so the list never has fewer than two
        // entries.
        playerOptions.add(new PlayerOption(getString(R.string.login_code), R.drawable.dr_player_code, true));
        playerOptions.add(new PlayerOption(getString(R.string.player_multi_playlist), R.drawable.dr_player_playlist_optimize, true));

        // Local storage also needs a device that is not a TV box. With every flag true this gives
        // eight options on a phone and seven on a TV; with every flag false on a TV, only the two
        // fixed options remain.
        if (Boolean.TRUE.equals(sharedPreferences.getBoolean("is_local_storage", true))
                && !isTV) {
            playerOptions.add(new PlayerOption(getString(R.string.player_local_storage), R.drawable.dr_player_local_storage, true));
        }

        // The same playerOptions instance goes to the adapter and to the listener, so any later
        // change to the list is seen by both.
        CardAdapter cardAdapter = new CardAdapter(playerOptions,
                new PlayerSelectListener(SelectPlayerActivity.this, 1, playerOptions), 3);
        player_recyclerView.setAdapter(cardAdapter);

        // Focusing the grid lets D-pad navigation start on the options without a touch.
        if (isTV) {
            player_recyclerView.requestFocus();
        }

        findViewById(R.id.trans_bg).setOnClickListener(new BackClickListener(this, 18));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_select_player;
    }

    @Override
    public final void onBackPressed() {
        // Non-TV devices never finish the activity directly here; the exit dialog handles that
        // choice.
        if (AppUtils.isTvBox(SelectPlayerActivity.this)) {
            super.onBackPressed();
        } else {
            DialogHolder.showExitDialog(SelectPlayerActivity.this);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only key-down events are intercepted; back goes through onBackPressed, so on non-TV
        // devices it opens the exit dialog.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                onBackPressed();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_HOME) {
                AppUtils.openHome(SelectPlayerActivity.this);
                return true;
            }  else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
