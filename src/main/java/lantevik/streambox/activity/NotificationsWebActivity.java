/*
 * Renders the description of the content item at AppConfig.selectedIndex as HTML in a transparent
 * WebView. The text is wrapped in white 15px styling. When the stored is_rtl preference is true,
 * it is also enclosed in an html element marked dir="rtl". Back and Home keys are handled the same
 * way as on the other screens.
 */
package lantevik.streambox.activity;

import navigation.BackClickListener;

import base.BaseActivity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import prefs.PrefsHelper;

import lantevik.streambox.R;

import config.AppConfig;

import model.ContentItem;

import utils.AppUtils;

public class NotificationsWebActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_web_notification;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils.setupTheme(this);
        AppUtils.setupLanguage(this);
        AppUtils.setupWindow(this);

        findViewById(R.id.topBarPanel).setBackgroundResource(AppUtils.getBackgroundResource(this));

        findViewById(R.id.back_btn).setOnClickListener(new BackClickListener(this, 15));
        if (AppUtils.isTvBox(this)){
            findViewById(R.id.back_btn).setVisibility(View.GONE);
        }

        WebView wvContent = findViewById(R.id.wv_content);
        wvContent.getSettings().setJavaScriptEnabled(true);
        // Starting with an empty value means that a missing item or an out-of-range selectedIndex,
        // caught below, produces an empty page instead of a crash.
        String description = "";
        try {
            description = ((ContentItem) AppConfig.contentItems.get(AppConfig.selectedIndex)).description;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // isRTL holds false, so the test below is true when is_rtl is false or absent (default
        // false), and that picks the plain wrapper. A stored true picks the rtl document.
        Boolean isRTL = false;
        new PrefsHelper(this);
        SharedPreferences sharedPreferences = getSharedPreferences("streambox_sph", Context.MODE_PRIVATE);
        sharedPreferences.edit();
        if(isRTL.equals(sharedPreferences.getBoolean("is_rtl", false))){
            description = "<style> body{color:#fff !important;}</style>"
                    + "<style type=\"text/css\">body{font-size:15px;}</style>"
                    + "<div>"
                    + description
                    + "</div>";
        }else {
            // The RTL branch builds a full html and body document so that the dir attribute
            // applies to the whole page.
            description = "<html dir=\"rtl\" lang=\"\">"
                    + "<body>"
                    + "<style> body{color:#fff !important;}</style>"
                    + "<style type=\"text/css\">body{font-size:15px;}</style>"
                    + "<div>"
                    + description
                    + "</div>"
                    + "</body>"
                    + "</html>";
        }
        wvContent.setScrollbarFadingEnabled(true);
        // A transparent background lets the page's white text draw over the activity's own
        // background.
        wvContent.setBackgroundColor(Color.TRANSPARENT);
        // The built string is loaded as UTF-8 text/html data rather than fetched from a URL.
        wvContent.loadDataWithBaseURL("", description, "text/html", "utf-8", null);
        // On TV boxes the WebView takes focus so that remote keys reach it.
        if (AppUtils.isTvBox(this)) {
            wvContent.requestFocus();
        }        
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only key-down events are handled: Back closes this screen, Home goes to
        // AppUtils.openHome, and all other keys fall through to the base class.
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
