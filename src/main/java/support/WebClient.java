package support;

import android.webkit.WebViewClient;

/**
 * Keeps the web page's links inside the WebView.
 */
public class WebClient extends WebViewClient {
}
