package web;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * Drives a page's progress bar while it loads, and hides it once loaded (mode 2).
 */
public class ProgressChromeClient extends WebChromeClient {

    private final ProgressBar progressBar;
    private final int mode;

    public ProgressChromeClient(ProgressBar progressBar, int mode) {
        this.progressBar = progressBar;
        this.mode = mode;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        progressBar.setProgress(newProgress);
        progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
    }
}
