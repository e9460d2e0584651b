/*
 * Runs a landscape live TV browser: a category list beside a channel grid with six columns on a TV
 * box and five elsewhere, and a banner ad in its own container. State is kept in public fields,
 * and each listener, runnable and task built here is given this activity. onCreate registers a
 * network observer, starts a LiveTaskRunnable on a new thread if already connected, and posts
 * another for after it returns. Choosing a category resets the channel list, cancels the running
 * task and posts a reload. loadChannels fetches with the current pageNumber, categoryId and
 * sortType.
 */
package lantevik.streambox.activity;

import helper.CategoryAdapter;

import dialog.LoadingDialog;

import base.BaseActivity;

import loader.AdLoader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.RecyclerViewHelper;

import network.NetworkMonitor;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import listener.CategoryListener;
import listener.ClickListener;
import listener.ItemChangeListener;
import listener.LayoutListener;
import listener.LiveLoadCallback;
import listener.LiveTaskRunnable;
import listener.ScrollListener;

import lantevik.streambox.R;

import ads.AdRequest;
import ads.AdSizeUtil;
import ads.AdView;

import request.AdRequestBuilder;

import paging.LiveTvAdapter;
import paging.LiveTvPager;

import task.LiveTvLoadTask;

import model.StreamItem;

import utils.AppUtils;

/**
 * The annotation silences the lint warning for the landscape lock that onCreate applies.
 */
@SuppressLint("SourceLockedOrientationActivity")
public class LiveTvActivity extends BaseActivity {

    public static final int noFlags = 0;
    public NetworkMonitor networkMonitor;
    public AdView bannerView;
    public LinearLayout bannerContainer;

    /**
     * Flipped with getAndSet in onCreate, so the connected-at-start thread runs at most once for
     * each activity instance.
     */
    public final AtomicBoolean isRequested = new AtomicBoolean(false);
    public final AtomicBoolean isVisible = new AtomicBoolean(false);

    /**
     * Raw lists: channels is emptied on every category change, and categories items are cast to
     * StreamItem when read.
     */
    public ArrayList channels, categories;
    public ProgressBar progressBar;
    public FrameLayout emptyContainer;

    public LiveTvPager loader;
    public RecyclerView channelList;
    public CategoryAdapter liveAdapter;
    /**
     * Boxed flags; selectCategory raises isLoading before it posts the reload.
     */
    public Boolean isLoading = false, isFirstLoad = false, isRetrying = false;
    /**
     * Page number handed unchanged to each LiveTvLoadTask that loadChannels creates.
     */
    public int pageNumber = 1;

    public String categoryId = "0";
    /**
     * sortType is derived from the chosen category id. selectedIndex starts at 1, so until
     * selectCategory moves it, loadStreamOrRetry reads the second category.
     */
    public int sortType = 0, selectedIndex = 1;
    public LiveTvLoadTask loadTask;
    public LoadingDialog loadingDialog;
    public LiveTvAdapter categoryAdapter;
    public RecyclerView categoryList;

    @Override
    public int getLayoutId() {return R.layout.activity_movie_tv_live;}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils.setupWindow(this);
        AppUtils.setupStatusBar(this);
        AppUtils.setupNavigationBar(this);

        bannerContainer = findViewById(R.id.ll_adView);
        networkMonitor = NetworkMonitor.getInstance(getApplicationContext());
        networkMonitor.observe(this, new CategoryListener(this, 3));
        // The thread starts only when connected right now and isRequested was still false;
        // getAndSet marks it in the same step.
        if (networkMonitor.state.isConnected() && !isRequested.getAndSet(true)){
            new Thread(new LiveTaskRunnable(this, 4)).start();
        }
        bannerContainer.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this, 0));

        ((TextView)findViewById(R.id.tv_text)).setText(getString(R.string.live_tv_wait));
        findViewById(R.id.layout_bg).setBackgroundResource(AppUtils.getBackgroundResource(this));
        findViewById(R.id.ll_head_home).setOnClickListener(new ClickListener(this, 0));
        // On a TV box the home header is hidden; onKeyDown still maps KEYCODE_HOME to
        // AppUtils.openHome.
        if (AppUtils.isTvBox(this)) findViewById(R.id.ll_head_home).setVisibility(View.GONE);

        progressBar = findViewById(R.id.pb_load);
        emptyContainer = findViewById(R.id.fl_empty);
        channelList = findViewById(R.id.rv_movie);
        categoryList = findViewById(R.id.rv_category);

        loadingDialog = new LoadingDialog(LiveTvActivity.this);
        liveAdapter = new CategoryAdapter(this, 0, new CategoryListener(this,2));

        // The span count of 1 given to the constructor is replaced at once: 6 columns on a TV box,
        // 5 otherwise.
        GridLayoutManager videoLayoutManager = new GridLayoutManager(this, 1);
        videoLayoutManager.setSpanCount(AppUtils.isTvBox(this) ? 6 : 5);
        channelList.setLayoutManager(videoLayoutManager);
        RecyclerViewHelper.setUp(channelList);
        channelList.setHasFixedSize(true);
        channelList.addOnScrollListener(new ScrollListener(this, videoLayoutManager, 2));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        categoryList.setLayoutManager(linearLayoutManager);
        RecyclerViewHelper.setUp(categoryList);
        categoryList.setHasFixedSize(true);

        findViewById(R.id.ll_play_slide_left).setOnClickListener(new ClickListener(this, 1));
        findViewById(R.id.ll_play_slide_right).setOnClickListener(new ClickListener(this, 2));

        channels = new ArrayList<>();
        categories = new ArrayList<>();

        // Posted with zero delay, so it runs on a later turn of the main loop, after onCreate has
        // returned.
        new Handler().postDelayed(new LiveTaskRunnable(this, 3), 0);
    }

    /**
     * Each call replaces loadTask, so onDestroy and selectCategory cancel only the most recent
     * task.
     */
    public void loadChannels() {
        loadTask = new LiveTvLoadTask(this, pageNumber, categoryId, sortType, new LiveLoadCallback(this,1));
        loadTask.execute();
    }

    /**
     * Reads the stream URL of the category at selectedIndex, so categories must hold an item at
     * that index. A valid URL hands that index to AdLoader with a CategoryListener; any other
     * value posts LiveTaskRunnable mode 0 instead.
     */
    public void loadStreamOrRetry() {
        String streamUrl = ((StreamItem)categories.get(selectedIndex)).streamUrl;
        if(AppUtils.isValidUrl(streamUrl)) {
            new AdLoader(this, selectedIndex, new CategoryListener(this,0));
        } else {
            new Handler().postDelayed(new LiveTaskRunnable(this, 0), 0);
        }
    }

    /**
     * Builds a new AdView on each call and replaces whatever bannerContainer held. The width is
     * pixels divided by density, truncated: a 1280 px container at density 1.5 gives 853 dp, and a
     * 0 px container on a 1920 px screen at density 2.0 gives 960.
     */
    public void loadBanner() {
        Log.d("LoadBanner", "Banner is called ");
        bannerView = new AdView(LiveTvActivity.this);
        String banner = getString(R.string.banner);
        bannerView.setAdUnitId(banner);
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        float density = metrics.density;
        float adWidthPixels = bannerContainer.getWidth();
        // Fall back to the screen width while the container is not laid out yet
        int adWidth = (int) ((adWidthPixels == 0.0F ? metrics.widthPixels : adWidthPixels) / density);
        bannerView.setAdSize(AdSizeUtil.getAdSize(this, adWidth));
        bannerContainer.removeAllViews();
        if (bannerView.getParent() != null) {
            ((LinearLayout)bannerView.getParent()).removeView(bannerView);
            Log.d("LoadBanner", "Banner is inside ");
        }
        bannerContainer.addView(bannerView);
        if (bannerView.getParent() != null) {
            Log.d("LoadBanner", "Banner is Visible ");
        }
        AdRequest adRequest = new AdRequest(new AdRequestBuilder(9));
        bannerView.loadAd(adRequest);
    }

    /**
     * Out-of-range positions are ignored. Otherwise the category becomes current, the running task
     * is cancelled, the grid is emptied and refreshed, and LiveTaskRunnable mode 2 is posted.
     * sortType follows the id: "02" gives 2, while an id such as "5" gives 0.
     */
    public void selectCategory(int position) {
        if (position < 0 || position >= categories.size()) return;
        selectedIndex = position;
        categoryId = ((StreamItem) categories.get(position)).categoryId;
        categoryAdapter.setSelectedPosition(position);
        if (loadTask != null) loadTask.cancel(true);
        isLoading = true;
        if (!channels.isEmpty()) channels.clear();
        if (loader != null) loader.notifyDataSetChanged();
        switch (((StreamItem) categories.get(position)).categoryId) {
            case "01" -> sortType = 1;
            case "02" -> sortType = 2;
            case "03" -> sortType = 3;
            default -> sortType = 0;
        }
        new Handler().postDelayed(new LiveTaskRunnable(this, 2), 0);
    }

    /**
     * Shows the grid when channels has items. Otherwise it hides the grid and inflates a fresh
     * empty card, clearing the container first so repeated calls never stack cards.
     */
    public void updateEmptyState() {
        if(channels.isEmpty()) {
            channelList.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            emptyContainer.removeAllViews();
            View emptyView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.card_view_empty, null);
            emptyContainer.addView(emptyView);
        } else {
            channelList.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // Cancels the dialog and the running task and destroys the banner before super.onDestroy.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        if (loadTask != null) loadTask.cancel(true);
        if (bannerView != null) bannerView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Back finishes only this screen and HOME calls AppUtils.openHome; both are reported
            // as handled.
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    finish();
                    return true;
                case KeyEvent.KEYCODE_HOME:
                    AppUtils.openHome(this);
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);    // else continue with any other key, letting the system handle the key appropriately, such as VOLUME buttons
    }

    /**
     * A field initializer, so the listener is built with mode 2 when the activity object is
     * constructed, before onCreate runs.
     */
    public final ItemChangeListener refreshListener = new ItemChangeListener(this, 2);
}
