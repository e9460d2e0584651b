/*
 * Loads the URL from the "web_url" extra into a WebView with JavaScript enabled, titled from the
 * "page_title" extra. A progress chrome client drives a progress bar while the page loads. Back
 * first walks the WebView's history and only leaves the screen when there is nothing left to go
 * back to.
 */
package lantevik.streambox.activity;

import navigation.BackClickListener;

import base.BaseActivity;

import web.ProgressChromeClient;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import support.WebClient;

import utils.AppUtils;

import lantevik.streambox.R;

public class WebActivity extends BaseActivity {

    public static final int initialValue = 0;

    public WebView webView;

    @Override
    public final int getLayoutId() {
        return R.layout.act_web_layout;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        AppUtils.setupWindow(this);
        AppUtils.setupNavigationBar(this);
        AppUtils.setupScreen(this);

        findViewById(R.id.main_layout).setBackgroundResource(AppUtils.getBackgroundResource(this));

        Intent intent = getIntent();
        String webLink = intent.getStringExtra("web_url");
        String WebTitle = intent.getStringExtra("page_title");

        findViewById(R.id.btn_back).setOnClickListener(new BackClickListener(this, 21));

        if(AppUtils.isTvBox(this)){
            findViewById(R.id.btn_back).setVisibility(View.GONE);
        }

        TextView textViewTitle = findViewById(R.id.txt_title);
        textViewTitle.setText(WebTitle);

        ProgressBar progressBar = findViewById(R.id.pb_web);
        webView = findViewById(R.id.webView);
        webView.setWebViewClient(new WebClient());
        // The progress bar is handed to the chrome client, which is the only code here that
        // updates it.
        webView.setWebChromeClient(new ProgressChromeClient(progressBar, 2));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(webLink);

        if(AppUtils.isTvBox(this)){
            // On a TV box, focus goes to the page so a remote can scroll and select links.
            webView.requestFocus();
        }
    }

    @Override
    public final void onBackPressed() {
        // Each back press steps back one page until the WebView has no more history, and only then
        // leaves the screen.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            // Routes the back key through onBackPressed so key presses and system back behave the
            // same.
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
