/*
 * Runs a landscape movie browser: a category list beside a movie grid with six columns on a TV box
 * and five elsewhere, and a banner ad in its own container. Each listener, runnable and task built
 * here is given this activity and works with its public fields. onCreate registers a network
 * observer, starts a MovieTaskRunnable on a new thread if already connected, and posts another for
 * after it returns. Picking a category clears the movies, cancels the current task and posts
 * MovieTaskRunnable mode 1. loadMovies fetches with the current pageNumber, categoryId and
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

import listener.ItemChangeListener;
import listener.LayoutListener;
import listener.MovieCategoryListener;
import listener.MovieClickListener;
import listener.MovieLoadCallback;
import listener.MovieTaskRunnable;
import listener.ScrollListener;

import lantevik.streambox.R;

import ads.AdRequest;
import ads.AdSizeUtil;
import ads.AdView;

import request.AdRequestBuilder;

import paging.LiveTvAdapter;
import paging.MoviePager;

import task.MovieLoadTask;

import model.StreamItem;

import utils.AppUtils;

/**
 * The annotation silences the lint warning for the landscape lock set in onCreate.
 */
@SuppressLint("SourceLockedOrientationActivity")
public class MovieActivity extends BaseActivity {

    public static final int noFlags = 0;
    public NetworkMonitor networkMonitor;
    public AdView bannerView;
    public LinearLayout bannerContainer;

    /**
     * getAndSet in onCreate lets the connected-at-start thread run at most once for each instance.
     */
    public final AtomicBoolean isRequested = new AtomicBoolean(false);
    public final AtomicBoolean isVisible = new AtomicBoolean(false);

    public FrameLayout emptyContainer;
    public ProgressBar progressBar;
    /**
     * Raw lists: movies is emptied on each category change, and categories items are read as
     * StreamItem.
     */
    public ArrayList movies, categories;
    public MoviePager loader;
    public RecyclerView movieList;
    public CategoryAdapter movieAdapter;
    /**
     * Boxed flags; isLoading is set to true in selectCategory before the reload is posted.
     */
    public Boolean isLoading = false, isFirstLoad = false, isRetrying = false;
    /**
     * Page number passed unchanged to every MovieLoadTask that loadMovies starts.
     */
    public int pageNumber = 1;

    public String categoryId = "0";
    /**
     * sortType comes from the chosen category id. selectedIndex starts at 1, so loadStreamOrRetry
     * reads the second category until selectCategory changes it.
     */
    public int sortType = 0, selectedIndex = 1;
    public MovieLoadTask loadTask;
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
        networkMonitor.observe(this, new MovieCategoryListener(this, 3));
        // The thread starts only if the network is connected now and isRequested was false, which
        // the same call sets to true.
        if (networkMonitor.state.isConnected() && !isRequested.getAndSet(true)){
            new Thread(new MovieTaskRunnable(this, 4)).start();
        }
        bannerContainer.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this, 1));

        ((TextView)findViewById(R.id.tv_text)).setText(getString(R.string.movie_wait));
        findViewById(R.id.layout_bg).setBackgroundResource(AppUtils.getBackgroundResource(this));
        findViewById(R.id.ll_head_home).setOnClickListener(new MovieClickListener(this, 0));
        // A TV box hides the home header; its HOME key is still handled in onKeyDown.
        if (AppUtils.isTvBox(this)) findViewById(R.id.ll_head_home).setVisibility(View.GONE);

        progressBar = findViewById(R.id.pb_load);
        emptyContainer = findViewById(R.id.fl_empty);
        movieList = findViewById(R.id.rv_movie);
        categoryList = findViewById(R.id.rv_category);
        loadingDialog = new LoadingDialog(MovieActivity.this);
        movieAdapter = new CategoryAdapter(this, 0, new MovieCategoryListener(this, 2));

        // The span of 1 given to the constructor is overwritten at once: 6 on a TV box, 5
        // otherwise.
        GridLayoutManager videoLayoutManager = new GridLayoutManager(this, 1);
        videoLayoutManager.setSpanCount(AppUtils.isTvBox(this) ? 6 : 5);
        movieList.setLayoutManager(videoLayoutManager);
        RecyclerViewHelper.setUp(movieList);
        movieList.setHasFixedSize(true);
        movieList.addOnScrollListener(new ScrollListener(this, videoLayoutManager, 3));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        categoryList.setLayoutManager(linearLayoutManager);
        RecyclerViewHelper.setUp(categoryList);
        categoryList.setHasFixedSize(true);

        findViewById(R.id.ll_play_slide_left).setOnClickListener(new MovieClickListener(this, 1));
        findViewById(R.id.ll_play_slide_right).setOnClickListener(new MovieClickListener(this, 2));

        movies = new ArrayList<>();
        categories = new ArrayList<>();

        // A zero-delay post runs on a later turn of the main loop, after onCreate returns.
        new Handler().postDelayed(new MovieTaskRunnable(this, 3), 0);
    }

    /**
     * Replaces loadTask each time, so only the newest task is cancelled by selectCategory or
     * onDestroy.
     */
    public void loadMovies() {
        loadTask = new MovieLoadTask(this, pageNumber, categoryId, sortType, new MovieLoadCallback(this,1));
        loadTask.execute();
    }

    /**
     * Reads the stream URL of the category at selectedIndex, which must be a valid index into
     * categories. A valid URL hands that index to AdLoader with a MovieCategoryListener; otherwise
     * MovieTaskRunnable mode 0 is posted.
     */
    public void loadStreamOrRetry() {
        String streamUrl = ((StreamItem)categories.get(selectedIndex)).streamUrl;
        if(AppUtils.isValidUrl(streamUrl)) {
            new AdLoader(this, selectedIndex, new MovieCategoryListener(this,0));
        } else {
            new Handler().postDelayed(new MovieTaskRunnable(this, 0), 0);
        }
    }

    /**
     * Creates a fresh AdView on every call and makes it the only child of bannerContainer. Its
     * width is pixels divided by density, truncated: a 1000 px container at density 2.0 gives 500
     * dp, and a 0 px container on a 1280 px screen at density 1.0 gives 1280.
     */
    public void loadBanner() {
        Log.d("LoadBanner", "Banner is called ");
        bannerView = new AdView(MovieActivity.this);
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
     * Ignores positions outside categories. Otherwise it records the category, cancels the current
     * task, empties and refreshes the grid, and posts MovieTaskRunnable mode 1. Ids "01" to "03"
     * map to sortType 1 to 3; any other id, such as "0", gives 0.
     */
    public void selectCategory(int position) {
        if (position < 0 || position >= categories.size()) return;
        selectedIndex = position;
        categoryId = ((StreamItem) categories.get(position)).categoryId;
        categoryAdapter.setSelectedPosition(position);
        if (loadTask != null) loadTask.cancel(true);
        isLoading = true;
        if (!movies.isEmpty()) movies.clear();
        if (loader != null) loader.notifyDataSetChanged();
        switch (((StreamItem) categories.get(position)).categoryId) {
            case "01" -> sortType = 1;
            case "02" -> sortType = 2;
            case "03" -> sortType = 3;
            default -> sortType = 0;
        }
        new Handler().postDelayed(new MovieTaskRunnable(this, 1), 0);
    }

    /**
     * Shows the grid when movies has items. Otherwise it hides the grid and inflates one new empty
     * card, after clearing the container so repeated calls never stack cards.
     */
    public void updateEmptyState() {
        if(movies.isEmpty()) {
            movieList.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            emptyContainer.removeAllViews();
            View emptyView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.card_view_empty, null);
            emptyContainer.addView(emptyView);
        } else {
            movieList.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // The dialog, running task and banner are all cleaned up before super.onDestroy.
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
            // Back finishes this screen and HOME calls AppUtils.openHome; both return true so the
            // event is consumed.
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
     * A field initializer, so this listener is created with mode 3 during construction, before
     * onCreate.
     */
    public final ItemChangeListener refreshListener = new ItemChangeListener(this, 3);
}
