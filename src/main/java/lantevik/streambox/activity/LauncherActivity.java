/*
 * Shows a landscape splash screen, picks its background from the stored theme and, for a logged-in
 * user, prepares a paused intro player from bundled raw media. onCreate then starts a content
 * search task when the network is up. Offline, it runs the about task if is_about was saved
 * earlier, or else shows a no-connection dialog. navigateNext routes onward: to the upgrade or
 * maintenance dialog, or by login type to a DelayedLaunchRunnable posted after splashDelay,
 * usually after starting the intro player. The player built in onCreate is the one
 * startIntroPlayer plays and onDestroy releases.
 */
package lantevik.streambox.activity;

import prefs.PrefsHelper;

import base.AboutTask;
import base.ActivityCallback;

import source.MediaSourceFactory;

import policy.AdapterTracker;

import loader.AdLoader;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.ProgressBar;

import androidx.nemosofts.theme.ThemeEngine;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.concurrent.atomic.AtomicBoolean;

import listener.DelayedLaunchRunnable;
import listener.DialogClickListener;
import listener.DialogDismissListener;
import listener.RequestFactory;

import media.DrmConfig;
import media.MediaItemBuilder;

import common.DebugLog;
import common.UtilHelper;

import datasource.DataSpec;
import datasource.ResourceUris;

import player.PlayerConfig;
import player.PlayerController;

import utils.AppUtils;

import adapter.TrackerFactory;

import config.AppConfig;

import drm.DrmManager;
import drm.DrmSessionManager;

import extractor.ExtractorFactory;

import lantevik.streambox.R;

import task.ContentSearchTask;
import task.LoginTask;

/**
 * Implements ActivityCallback and passes itself as that callback to AboutTask; every task,
 * listener and runnable created here is given this activity.
 */
public class LauncherActivity extends AppCompatActivity implements ActivityCallback {

    /**
     * Stays null unless the user was logged in when onCreate ran, which is why startIntroPlayer
     * and onDestroy both check it before use.
     */
    public PlayerController introPlayer = null;
    public static final int noFlags = 0;
    /**
     * Delay in milliseconds for every postDelayed in navigateNext. It is 2000 for a logged-in user
     * so the intro can play, and onCreate drops it to 100 otherwise.
     */
    public int splashDelay = 2000;
    public ProgressBar progressBar;
    private final AtomicBoolean isConfigChecked = new AtomicBoolean(false);
    public PrefsHelper prefs;

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch_screen);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils.setupWindow(this);
        AppUtils.setupStatusBar(this);
        AppUtils.setupNavigationBar(this);
        AppUtils.setupLauncher(this);

        prefs = new PrefsHelper(this);
        // A stored theme of 2 or 3 forces a fixed splash background. Any other value, including
        // the default 0 when nothing is saved, defers to the theme page.
        int theme = prefs.sharedPreferences.getInt("is_theme", 0);
        if (theme == 2) {
            findViewById(R.id.layout_bg).setBackgroundResource(R.drawable.bg_splash_default);
        } else if (theme == 3) {
            findViewById(R.id.layout_bg).setBackgroundResource(R.drawable.bg_splash_channel);
        } else {
            // Pages 1 to 3 each pick their own background; any other page falls to the default
            // branch and gets bg_splash_vod.
            switch (new ThemeEngine(this).getThemePage()) {
                case 1 ->
                    findViewById(R.id.layout_bg).setBackgroundResource(R.drawable.bg_splash_playlist);
                case 2 ->
                    findViewById(R.id.layout_bg).setBackgroundResource(R.drawable.bg_splash_series);
                case 3 ->
                    findViewById(R.id.layout_bg).setBackgroundResource(R.drawable.bg_splash);
                default ->
                    findViewById(R.id.layout_bg).setBackgroundResource(R.drawable.bg_splash_vod);
            }
        }
        progressBar = findViewById(R.id.pb_splash);

        // Boolean.TRUE.equals makes a null result count as logged out, the same as false.
        if (Boolean.TRUE.equals(prefs.isLoggedIn()) ){
            PlayerConfig config = new PlayerConfig(this);
            // The flag is checked before it is set. Swapping these two lines would hand checkState
            // false.
            DebugLog.checkState(!config.built);
            config.built = true;
            DrmManager drmManager = null;

            introPlayer = new PlayerController(config, null);
            // Media Source
            String key = UtilHelper.readRawResource(this, "sampleapp_rc");
            DataSpec dataSpec = new DataSpec();
            dataSpec.url = key;
            AdLoader rawDataSource = new AdLoader(this, null, dataSpec);
            // The intro media is the bundled raw resource layer, addressed through a raw-resource
            // URI.
            Uri uri = ResourceUris.buildRawResourceUri(R.raw.layer);
            AdapterTracker customLoadErrorHandlingPolicy = new AdapterTracker();
            TrackerFactory trackerFactory = new TrackerFactory(customLoadErrorHandlingPolicy, 17);
            Object lock = new Object();
            ExtractorFactory extractorFactory = new ExtractorFactory(19);
            MediaItemBuilder builder = MediaItemBuilder.fromUri(uri);
            DrmConfig drmConfig = builder.localConfig.drmConfig;
            DrmSessionManager drmSessionManager;
            // A DRM session manager is built only when the media item carries a DRM config and
            // SDK_INT is 18 or more. Every other case uses DrmSessionManager.DUMMY.
            if (drmConfig != null && UtilHelper.SDK_INT >= 18) {
                synchronized (lock) {
                    if (!drmConfig.equals(null)) {
                        drmManager = PrefsHelper.createDrmManager(drmConfig);
                    }
                    drmSessionManager = drmManager;
                }
            } else {
                drmSessionManager = DrmSessionManager.DUMMY;
            }
            MediaSourceFactory factory = new MediaSourceFactory(builder, rawDataSource, trackerFactory, drmSessionManager, extractorFactory, 1048576);
            introPlayer.setMediaSourceFactory(factory);
            introPlayer.prepare();
            // The player is prepared but held paused; startIntroPlayer later switches playWhenReady on
            // just before the next screen is scheduled.
            introPlayer.setPlayWhenReady(false);
        }else {
            // Logged-out users get no intro player, so every launch that navigateNext posts waits
            // only 100 ms.
            splashDelay = 100;
        }

        // An online launch always runs the content search. Offline, is_about decides between
        // AboutTask and a no-connection dialog; navigateNext sets is_about, so once it has run,
        // offline launches go to AboutTask.
        if (AppUtils.isNetworkAvailable(this)) {
            new ContentSearchTask(this, new RequestFactory(this)).execute();
        } else {
            if (Boolean.TRUE.equals(prefs.sharedPreferences.getBoolean("is_about", false))) {
                new AboutTask(this, this).execute();
            } else {
                showAlertDialog(getString(R.string.connection_not_found), getString(R.string.internet_not_connected));
            }
        }
    }

    /**
     * Builds a non-cancelable dialog, so the user must pick a button. Only the no-connection
     * title, matched by string, gets a Try again button (DialogClickListener mode 0). Every dialog
     * gets Exit (mode 1) and a dismiss listener that receives the title.
     */
    public void showAlertDialog(String title, String message) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.NSAlertDialog);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setCancelable(false);
        if (title.equals(getString(R.string.connection_not_found))) {
            alertDialog.setPositiveButton(getString(R.string.try_again), new DialogClickListener(this, 0));
        }
        alertDialog.setOnDismissListener(new DialogDismissListener(this, title));
        alertDialog.setNegativeButton(getString(R.string.exit), new DialogClickListener(this, 1));
        alertDialog.create().show();
    }

    /**
     * Chooses the next screen. Upgrade is checked before maintenance, and both replace this
     * activity with DialogActivity, telling it why through the from extra. Otherwise the login
     * type picks the DelayedLaunchRunnable mode: single_stream 0, videos 1, playlist 2, one_ui or
     * stream on first open or with auto-login off 3, offline but logged in 4, and any unknown type
     * 3.
     */
    public void navigateNext() {
        // Records that routing has happened once; onCreate reads this flag when there is no
        // network.
        if (Boolean.FALSE.equals(prefs.sharedPreferences.getBoolean("is_about", false))) {
            SharedPreferences.Editor editor = prefs.editor;
            editor.putBoolean("is_about", true);
            editor.apply();
        }
        // The update flag alone does not open the upgrade dialog; appUpdateVersion must also
        // differ from 32.
        if (Boolean.TRUE.equals(AppConfig.isAppUpdate) && AppConfig.appUpdateVersion != 32) {
            Intent intent = new Intent(LauncherActivity.this, DialogActivity.class);
            // finish() right after startActivity removes the launcher, so back from the dialog
            // does not return to the splash.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("from", "upgrade");
            startActivity(intent);
            finish();
        }else if (Boolean.TRUE.equals(prefs.sharedPreferences.getBoolean("is_maintenance", false))) {
            Intent intent = new Intent(LauncherActivity.this, DialogActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("from", "maintenance");
            startActivity(intent);
            finish();
        } else {
            if (prefs.getLoginType().equals("single_stream")){
                startIntroPlayer();
                new Handler().postDelayed(new DelayedLaunchRunnable(this, 0), splashDelay);
            }else if (prefs.getLoginType().equals("videos")){
                startIntroPlayer();
                new Handler().postDelayed(new DelayedLaunchRunnable(this, 1), splashDelay);
            }else if (prefs.getLoginType().equals("playlist")){
                startIntroPlayer();
                new Handler().postDelayed(new DelayedLaunchRunnable(this, 2), splashDelay);
            } else if (prefs.getLoginType().equals("one_ui") || prefs.getLoginType().equals("stream")){
                // first_open defaults to true, so a missing key counts as a first launch.
                if (Boolean.TRUE.equals(prefs.sharedPreferences.getBoolean("first_open", true))) { // first time
                    startIntroPlayer();
                    new Handler().postDelayed(new DelayedLaunchRunnable(this, 3), splashDelay);
                }else if (Boolean.FALSE.equals(prefs.sharedPreferences.getBoolean("autologin", false))) { // Off Auto Login
                    startIntroPlayer();
                    new Handler().postDelayed(new DelayedLaunchRunnable(this, 3), splashDelay);
                } else {
                    // With auto-login on and a network, LoginTask takes over. This branch neither
                    // starts the intro player nor posts a delayed launch.
                    if (AppUtils.isNetworkAvailable(this)) {
                        new LoginTask(this, new RequestFactory(this)).execute();
                    } else {
                        // Offline auto-login uses the saved session when one exists; with no
                        // session, AppUtils.handleOfflineLogin takes over.
                        if (Boolean.TRUE.equals(prefs.isLoggedIn())) {
                            startIntroPlayer();
                            new Handler().postDelayed(new DelayedLaunchRunnable(this, 4), splashDelay);
                        }else {
                            AppUtils.handleOfflineLogin(LauncherActivity.this);
                        }
                    }
                }
            } else {
                startIntroPlayer();
                new Handler().postDelayed(new DelayedLaunchRunnable(this, 3), splashDelay);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Releases the player created in onCreate; it is null when the user was logged out at
        // launch.
        if (introPlayer != null) {
            introPlayer.release();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Back is forwarded to onBackPressed and reported as handled.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                onBackPressed();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);    // else continue with any other key, letting the system handle the key appropriately, such as VOLUME buttons
    }

    /**
     * Static, so any holder of a LauncherActivity can open SelectPlayerActivity with an empty from
     * extra and then finish the launcher.
     */
    public static void openSelectPlayer(LauncherActivity launcherActivity) {
        Intent intent = new Intent(launcherActivity, SelectPlayerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("from", "");
        launcherActivity.startActivity(intent);
        launcherActivity.finish();
    }

    /**
     * Starts playback of the prepared intro player. It does nothing unless logged in and a player
     * was built in onCreate.
     */
    public void startIntroPlayer(){
        if (Boolean.TRUE.equals(prefs.isLoggedIn())) {
            if (introPlayer != null) {
                introPlayer.setPlayWhenReady(true);
            }
        }
    }

}
