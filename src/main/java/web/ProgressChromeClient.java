package web;

import android.webkit.WebChromeClient;
import android.widget.ProgressBar;

/**
 * Drives a page's progress bar (mode 2).
 */
public class ProgressChromeClient extends WebChromeClient {

    public ProgressChromeClient(ProgressBar progressBar, int mode) {
    }
}
