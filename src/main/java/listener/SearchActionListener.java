/*
 * Starts a search when the keyboard's search key is pressed and leaves every other editor action
 * to the default handling.
 */
package listener;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import lantevik.streambox.activity.SearchActivity;

/**
 * The keyboard's search action searches (mode 6).
 */
public class SearchActionListener implements TextView.OnEditorActionListener {

    private final SearchActivity activity;
    private final int mode;

    public SearchActionListener(SearchActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Returning false lets the view handle other actions such as done or next; true marks the
        // search action as consumed.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) return false;
        activity.performSearch();
        return true;
    }
}
