/*
 * Live TV browser: a vertical category list next to a grid of streams, with up/down buttons and a
 * scroll listener on the grid. onCreate builds both RecyclerViews and posts a LiveTvRunnable to
 * start work. loadStreams runs a LoadStreamsTask for the current page and categoryId, which
 * reports through LiveTvLoadCallback. selectCategory records a new choice, cancels any running
 * task, clears streams and posts another runnable. showAdThenLoad either hands off to AdLoader or
 * posts a runnable, depending on AppUtils.shouldShowAd for the selected category. All fields are
 * public, so helper objects given this activity can read and change this shared state.
 */
package lantevik.streambox.activity;

import helper.CategoryAdapter;

import dialog.LoadingDialog;

import base.BaseActivity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.RecyclerViewHelper;

import java.util.ArrayList;

import listener.ItemChangeListener;
import listener.ScrollListener;

import playlist.LiveTvCallback;
import playlist.LiveTvClickListener;
import playlist.LiveTvLoadCallback;
import playlist.LiveTvRunnable;

import lantevik.streambox.R;

import paging.LiveTvAdapter;
import paging.LiveTvPager;

import task.LoadStreamsTask;

import model.StreamItem;

import utils.AppUtils;

import loader.AdLoader;

public class PlaylistLiveTvActivity extends BaseActivity {

    /**
     * Boxed flags shared with the helper objects; selectCategory sets isLoading to true when a
     * category switch begins.
     */
    public Boolean isLoading =  false, isFirstLoad = false, isPaused = false;
    /**
     * Page number handed to each LoadStreamsTask; it starts at 1.
     */
    public int page = 1;
    /**
     * Categories indexed by selectedPosition; the categoryId of an entry drives both stream
     * loading and the ad check.
     */
    public ArrayList<StreamItem> categories;
    /**
     * Loaded streams; whether this list is empty decides what updateEmptyState shows.
     */
    public ArrayList streams;
    public RecyclerView recyclerView;
    public RecyclerView categoryRecyclerView;
    public LiveTvAdapter liveTvAdapter;
    public CategoryAdapter categoryAdapter;
    public LoadingDialog loadingDialog;
    public LiveTvPager liveTvPager;
    /**
     * Category whose streams are requested; it stays empty until selectCategory assigns one.
     */
    public String categoryId = "";
    public int selectedPosition = 0;
    public ProgressBar progressBar;
    public FrameLayout emptyContainer;
    public LoadStreamsTask loadStreamsTask;
    public final ItemChangeListener itemChangeListener = new ItemChangeListener(this, 4);
    
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_stream;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils.setupTheme(this);
        AppUtils.setupLanguage(this);
        AppUtils.setupWindow(this);
        
        findViewById(R.id.topBarPanel).setBackgroundResource(AppUtils.getBackgroundResource(this));

        findViewById(R.id.back_btn).setOnClickListener(new LiveTvClickListener(this, 0));
        if (AppUtils.isTvBox(this)){
            findViewById(R.id.back_btn).setVisibility(View.GONE);
        }

        ((TextView) findViewById(R.id.title)).setText(getString(R.string.live_tv));

        progressBar = findViewById(R.id.progresBar);
        emptyContainer = findViewById(R.id.empty_container);
        recyclerView = findViewById(R.id.recyclerView_list);
        categoryRecyclerView = findViewById(R.id.recyclerView_category);
        loadingDialog = new LoadingDialog(this);
        categoryAdapter = new CategoryAdapter(this, 0, new LiveTvCallback(this, 1));

        // The initial span of 1 is replaced at once: 6 columns on TV boxes, 5 elsewhere.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        gridLayoutManager.setSpanCount(AppUtils.isTvBox(this) ? 6 : 5);
        recyclerView.setLayoutManager(gridLayoutManager);
        RecyclerViewHelper.setUp(recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.addOnScrollListener(new ScrollListener(this, gridLayoutManager, 4));

        LinearLayoutManager linearLayoutManagerCategory = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        categoryRecyclerView.setLayoutManager(linearLayoutManagerCategory);
        RecyclerViewHelper.setUp(categoryRecyclerView);
        categoryRecyclerView.setHasFixedSize(true);

        findViewById(R.id.btn_up).setOnClickListener(new LiveTvClickListener(this, 1));
        findViewById(R.id.btn_down).setOnClickListener(new LiveTvClickListener(this, 2));

        // Both lists are created before the runnable is posted, so work started from it finds them
        // non-null.
        streams = new ArrayList<>();
        categories = new ArrayList<>();

        // A zero delay still defers the runnable until onCreate has returned, because it is queued
        // on the main thread's looper.
        new Handler().postDelayed(new LiveTvRunnable(this, 1), DEFAULT_VALUE);
    }

    /**
     * Each call replaces loadStreamsTask, so the cancel calls in selectCategory and onDestroy
     * reach only the most recent task.
     */
    public final void loadStreams(){
        loadStreamsTask = new LoadStreamsTask(this, page, categoryId, new LiveTvLoadCallback(this,
                1));
        loadStreamsTask.execute();
    }

    public final void showAdThenLoad() {
        // Precondition: categories must contain selectedPosition, otherwise get throws
        // IndexOutOfBoundsException before any ad decision is made.
        String categoryIdNew = categories.get(selectedPosition).categoryId;
        if (AppUtils.shouldShowAd(categoryIdNew)) {
            new AdLoader(this, selectedPosition, new LiveTvCallback(this, 4));
        } else {
            new Handler().postDelayed(new LiveTvRunnable(this, 2), DEFAULT_VALUE);
        }
    }

    public final void selectCategory(int position) {
        // A position outside 0..size-1 is ignored, which leaves the current category, task and
        // streams untouched.
        if (position >=0 && position < categories.size()) {
            selectedPosition = position;
            categoryId = categories.get(position).categoryId;
            liveTvAdapter.setSelectedPosition(position);
            // The previous task is cancelled before streams is cleared, so a load for the old
            // category does not keep running alongside the new one.
            if (loadStreamsTask != null) {
                loadStreamsTask.cancel(true);
            }
            isLoading = true;
            if (!streams.isEmpty()) {
                streams.clear();
            }
            // The pager may not exist yet when this runs; if it does, it is told that the list was
            // just emptied.
            if (liveTvPager != null) {
                liveTvPager.notifyDataSetChanged();
            }
            // Reloading is posted rather than run inline, so it starts after the current event
            // finishes.
            new Handler().postDelayed(new LiveTvRunnable(this, 0), DEFAULT_VALUE);
        }
    }

    public final void updateEmptyState() {
        // Unlike the notifications screen, the placeholder here keeps its language text visible.
        if (!streams.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            emptyContainer.removeAllViews(); // Clear previous content
            View inflatedLayout = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_no_data, null);
            emptyContainer.addView(inflatedLayout);
        }
    }

    @Override
    public final void onDestroy() {
        // The dialog is closed and the task cancelled before super.onDestroy, so neither is left
        // tied to the finished activity.
        if (loadingDialog !=null && loadingDialog.isShowing()){
            loadingDialog.cancel();
        }
        if (loadStreamsTask != null) {
            loadStreamsTask.cancel(true);
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        int action = event.getAction();
        if (action == KeyEvent.ACTION_DOWN) {
            // Back finishes this screen and Home opens the home screen through AppUtils. Both
            // return true, so the base class never sees those key-downs.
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
