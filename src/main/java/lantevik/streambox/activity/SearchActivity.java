/*
 * Shows a landscape search screen and runs the typed query as a background task. onCreate wires
 * the text field, the search icon and the back icon to listener objects and stores the "page"
 * extra from the launching intent. performSearch later switches on that stored value to pick the
 * task class, its arguments and the callback variant that receives results. updateLoadingState
 * swaps between the result grid and an inflated placeholder, and onKeyDown routes the back and
 * home keys.
 */
package lantevik.streambox.activity;

import base.BaseActivity;
import base.AboutTask;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.RecyclerViewHelper;

import listener.ClickListener;
import listener.SearchResultCallback;
import listener.SearchActionListener;

import lantevik.streambox.R;

import task.ContentSearchTask;

import utils.AppUtils;

public class SearchActivity extends BaseActivity {

    public static final int DEFAULT_INT = 0;

    public EditText searchInput;
    public ProgressBar progressBar;
    public FrameLayout placeholderContainer;
    public RecyclerView resultsList;
    public String page;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        AppUtils.setupWindow(SearchActivity.this);
        AppUtils.setupTheme(SearchActivity.this);
        AppUtils.setupScreen(SearchActivity.this);

        findViewById(R.id.ll_main).setBackgroundResource(AppUtils.getBackgroundResource(SearchActivity.this));
        findViewById(R.id.ic_back).setOnClickListener(new ClickListener(this, 0));
        // On TV boxes the on-screen back icon is removed; the hardware back key still reaches
        // onBackPressed through onKeyDown.
        if (AppUtils.isTvBox(SearchActivity.this)) {
            findViewById(R.id.ic_back).setVisibility(View.GONE);
        }

        // Read once here; performSearch depends on it, so the activity must be started with a
        // "page" extra.
        page = getIntent().getStringExtra("page");

        progressBar = findViewById(R.id.progress_bar);
        placeholderContainer = findViewById(R.id.placeholder_container);
        resultsList = findViewById(R.id.result_list);
        // The manager is created with one span and then set to six, so results are laid out in six
        // columns.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        layoutManager.setSpanCount(6);
        resultsList.setLayoutManager(layoutManager);
        RecyclerViewHelper.setUp(resultsList);
        resultsList.setHasFixedSize(true);

        searchInput = findViewById(R.id.tv_search);
        searchInput.setOnEditorActionListener(new SearchActionListener(this, 6));

        /* make focus on this editText! */
        if (AppUtils.isTvBox(SearchActivity.this)) {
            searchInput.requestFocus();
        }

        findViewById(R.id.iv_search).setOnClickListener(new ClickListener(this, 1));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_search;
    }

    public final void performSearch() {
        // A switch on a String throws NullPointerException when page is null. A value matching
        // none of the five cases starts no task, so nothing happens.
        switch (page) {
            case "Movie":
                // "Movie" and "MoviePlaylist" differ only in the boolean argument and share
                // callback variant 1; the two Live cases do the same with variant 2 and no byte
                // argument.
                new ContentSearchTask(SearchActivity.this, false,
                        searchInput.getText().toString(),
                        new SearchResultCallback(this, 1), (byte) 0).execute();
                break;
            case "MoviePlaylist":
                new ContentSearchTask(SearchActivity.this, true,
                        searchInput.getText().toString(),
                        new SearchResultCallback(this, 1), (byte) 0).execute();
                break;
            case "Series":
                // "Series" is the only case that uses AboutTask rather than ContentSearchTask.
                new AboutTask(SearchActivity.this,
                        searchInput.getText().toString(),
                        new SearchResultCallback(this, 0)).execute();
                break;
            case "Live":
                new ContentSearchTask(SearchActivity.this, false,
                        searchInput.getText().toString(),
                        new SearchResultCallback(this, 2)).execute();
                break;
            case "LivePlaylist":
                new ContentSearchTask(SearchActivity.this, true,
                        searchInput.getText().toString(),
                        new SearchResultCallback(this, 2)).execute();
                break;
        }
    }

    /**
     * Only an explicit FALSE shows the results; TRUE and null both take the placeholder branch.
     */
    public final void updateLoadingState(Boolean isLoaded) {
        if (Boolean.FALSE.equals(isLoaded)) {
            resultsList.setVisibility(View.VISIBLE);
            placeholderContainer.setVisibility(View.GONE);
        } else {
            resultsList.setVisibility(View.GONE);
            placeholderContainer.setVisibility(View.VISIBLE);
            // Clearing first stops repeated calls from stacking several placeholder views in the
            // container.
            placeholderContainer.removeAllViews();
            View placeholderView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.layout_movies_placeholder, null);
            // The placeholder's own pb_more view is hidden, so it shows without that progress
            // element.
            placeholderView.findViewById(R.id.pb_more).setVisibility(View.GONE);
            placeholderContainer.addView(placeholderView);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only key-down events are handled here; key-up and other actions go straight to the
        // default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                onBackPressed();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_HOME) {
                AppUtils.openHome(SearchActivity.this);
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
