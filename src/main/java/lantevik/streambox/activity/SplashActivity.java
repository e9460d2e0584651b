/*
 * Splash screen that picks a background from the saved theme, starts a SplashWorker, and gathers
 * ad consent. Navigation runs through openNextScreen, which is guarded to run at most once whether
 * it is reached from the consent callback or from the immediate check in onCreate.
 */
package lantevik.streambox.activity;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.nemosofts.theme.ThemeEngine;

import consent.ConsentManager;

import androidx.appcompat.app.AppCompatActivity;

import java.util.concurrent.atomic.AtomicBoolean;

import action.ActionHandler;

import support.SplashWorker;

import utils.AppUtils;

import lantevik.streambox.R;

import prefs.PrefsHelper;

import ads.MobileAds;

/**
 * Extends AppCompatActivity rather than BaseActivity, so it sets its own content view.
 */
public class SplashActivity extends AppCompatActivity {

    public static final int initialValue = 0;

    public ConsentManager consentManager;
    public long splashStartTime;
    /**
     * Guards openNextScreen against running twice when both the consent callback and onCreate
     * reach it.
     */
    public final AtomicBoolean isNavigating = new AtomicBoolean(false);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_splash_layout);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        AppUtils.setupWindow(this);
        AppUtils.setupNavigationBar(this);
        AppUtils.setupScreen(this);
        AppUtils.setupLauncher(this);

        new PrefsHelper(this);
        SharedPreferences sharedPreferences;

        sharedPreferences = getSharedPreferences("streambox_sph", MODE_PRIVATE);
        // A theme value of 2 or 3 picks a fixed gradient; any other value defers to ThemeEngine's
        // page number.
        int themeValue = sharedPreferences.getInt("is_theme", 0);

        if (themeValue == 2) {
            findViewById(R.id.main_layout).setBackgroundResource(R.drawable.bg_animation_gradient_4);
        } else if (themeValue == 3) {
            findViewById(R.id.main_layout).setBackgroundResource(R.drawable.bg_animation_gradient_5);
        } else {
            ThemeEngine app = new ThemeEngine(this);
            // For example, page 2 gives gradient_2, and any page outside 1 to 3 gives gradient_6.
            switch (app.getThemePage()) {
                default:
                    findViewById(R.id.main_layout).setBackgroundResource(R.drawable.bg_animation_gradient_6);
                    break;
                case 1:
                    findViewById(R.id.main_layout).setBackgroundResource(R.drawable.bg_animation_gradient_1);
                    break;
                case 2:
                    findViewById(R.id.main_layout).setBackgroundResource(R.drawable.bg_animation_gradient_2);
                    break;
                case 3:
                    findViewById(R.id.main_layout).setBackgroundResource(R.drawable.bg_animation_gradient_3);
                    break;
            }
        }
        
        SplashWorker splashWorker = new SplashWorker(this);
        splashWorker.start();

        consentManager = ConsentManager.getInstance(getApplicationContext());
        consentManager.gatherConsent(this, new ActionHandler(this, 9));

        // Stored consent that already allows ads moves on right away; otherwise the gatherConsent
        // callback is left to do it.
        if (consentManager.consentInformation.canRequestAds())
            openNextScreen();

    }

    public final void openNextScreen() {
        // getAndSet returns the old value, so every call after the first returns here.
        if (isNavigating.getAndSet(true)) return;

        MobileAds.initialize(this, null);

        // This cast requires the manifest's application class to be MyApplication.
        MyApplication application = (MyApplication) getApplication();
        // The application's own ConsentManager is checked before its adManager loads an ad.
        if (application.consentManager.consentInformation.canRequestAds()) {
            application.adManager.loadAd(this);
        }
    }

}
