/*
 * Shows series in a grid beside a category list, with a banner ad that is only requested once
 * consent allows it. onCreate sets up the screen, starts consent gathering, and wires the views,
 * listeners and layout managers. It then posts further work to the main thread instead of running
 * it inline. selectCategory resets the list and sort mode for a new category and posts a reload,
 * while loadSeries starts a LoadSeriesTask from the current page, type and sort fields. The helper
 * listeners, runnables and tasks each receive this activity, so its public fields are the state
 * they share.
 */
package lantevik.streambox.activity;

import helper.CategoryAdapter;

import dialog.LoadingDialog;

import base.BaseActivity;

import consent.ConsentManager;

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

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import listener.LayoutListener;
import support.SeriesClickListener;
import support.SeriesRunnable;
import support.SeriesCallback;
import support.SeriesTaskListener;
import listener.ScrollListener;
import listener.ItemChangeListener;

import ads.AdRequest;
import ads.AdSizeUtil;
import ads.AdView;

import request.AdRequestBuilder;

import paging.LiveTvAdapter;
import paging.MoviePager;

import model.StreamItem;

import task.LoadSeriesTask;

import utils.AppUtils;

import lantevik.streambox.R;

public class SeriesActivity extends BaseActivity {

    public static final int initialValue = 0;
    /**
     * Starts at 1, not 0, so openSelectedCategory needs at least two categories before it is
     * called or categories.get throws.
     */
    public int selectedIndex = initialValue + 1;
    /**
     * 0 is the default sort; selectCategory sets 1 to 3 only for the category ids "01" to "03".
     */
    public int sortMode = initialValue;

    public RecyclerView categoryRecycler, seriesRecycler;
    public LiveTvAdapter categoryAdapter;
    public ArrayList seriesList, categories;
    public String seriesType = "0";
    public MoviePager dataLoader;
    /**
     * Boxed Booleans rather than primitives; they start false and are only flipped by code outside
     * this file.
     */
    public Boolean isDefaultState = false, isRequesting = false, isSeriesLoading = false;
    public LoadSeriesTask fetchTask;
    public ProgressBar progressBar;
    public FrameLayout emptyContainer;
    public int pageNumber = 1;

    /**
     * Flipped with getAndSet, so only the first caller that finds it false starts the background
     * runnable.
     */
    public final AtomicBoolean isLoadingStarted = new AtomicBoolean(false);
    public final AtomicBoolean isBannerLoaded = new AtomicBoolean(false);
    public AdView adView;
    public LinearLayout bannerContainer;

    public ConsentManager consentManager;
    public LoadingDialog loadingDialog;
    public CategoryAdapter loadingHelper;

    /**
     * Built at field initialisation, before onCreate has run, so its constructor receives an
     * activity whose views are not yet bound.
     */
    public final ItemChangeListener refreshTask = new ItemChangeListener(this, 6);

    @Override
    public final int getLayoutId() {
        return R.layout.act_series_layout;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        AppUtils.setupWindow(this);
        AppUtils.setupNavigationBar(this);
        AppUtils.setupScreen(this);

        bannerContainer = findViewById(R.id.banner_container);

        consentManager = ConsentManager.getInstance(getApplicationContext());
        // Consent is gathered asynchronously through the callback, but canRequestAds is also
        // checked right away so a stored consent can start work without waiting.
        consentManager.gatherConsent(this, new SeriesCallback(this, 3));
        // getAndSet(true) both tests and claims the flag in one step, so a second path reaching
        // this point sees true and starts nothing.
        if (consentManager.consentInformation.canRequestAds() && !isLoadingStarted.getAndSet(true)) {
            new Thread(new SeriesRunnable(this, 4)).start();
        }

        bannerContainer.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this, 2));

        TextView textViewTitle = findViewById(R.id.txt_title);
        textViewTitle.setText(getString(R.string.series));
        findViewById(R.id.main_layout).setBackgroundResource(AppUtils.getBackgroundResource(this));

        findViewById(R.id.btn_back).setOnClickListener(new SeriesClickListener(this, 0));

        if (AppUtils.isTvBox(this)) {
            findViewById(R.id.btn_back).setVisibility(View.GONE);
        }

        progressBar = findViewById(R.id.pb);
        emptyContainer = findViewById(R.id.empty_container);
        seriesRecycler = findViewById(R.id.rv);
        categoryRecycler = findViewById(R.id.rv_category);
        loadingDialog = new LoadingDialog(this);
        loadingHelper = new CategoryAdapter(this, 0, new SeriesCallback(this, 2));

        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        // The span passed to the constructor is overridden here: 6 columns on a TV box, 5 on other
        // devices.
        gridLayoutManager.setSpanCount(AppUtils.isTvBox(this) ? 6 : 5);
        seriesRecycler.setLayoutManager(gridLayoutManager);
        com.google.android.material.datepicker.RecyclerViewHelper.setUp(seriesRecycler);
        seriesRecycler.setHasFixedSize(true);
        // The scroll listener gets the grid layout manager, so it must be the same instance
        // attached to seriesRecycler above.
        seriesRecycler.addOnScrollListener(new ScrollListener(this, gridLayoutManager, 6));

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        categoryRecycler.setLayoutManager(linearLayoutManager);
        com.google.android.material.datepicker.RecyclerViewHelper.setUp(categoryRecycler);
        categoryRecycler.setHasFixedSize(true);

        findViewById(R.id.ll_sort).setOnClickListener(new SeriesClickListener(this, 1));
        findViewById(R.id.ll_category).setOnClickListener(new SeriesClickListener(this, 2));

        // Both lists are created only here, so any code that touches them must run after this
        // point.
        seriesList = new ArrayList<>();
        categories = new ArrayList<>();
        // A zero delay still queues the runnable behind onCreate on the main looper, so it runs
        // after the lists above exist.
        new Handler().postDelayed(new SeriesRunnable(this, 3), 0);

    }

    public final void loadSeries() {
        // Snapshots pageNumber, seriesType and sortMode at call time; changing them later does not
        // affect a task already started.
        fetchTask = new LoadSeriesTask(this, pageNumber, seriesType, sortMode, new SeriesTaskListener(this, 1));
        fetchTask.execute();
    }

    public final void openSelectedCategory() {
        // A restricted category name goes through AdLoader with the index and a callback, and any
        // other category is opened through a posted runnable.
        if (AppUtils.isRestricted(((StreamItem) categories.get(selectedIndex)).name)) {
            new AdLoader(this, selectedIndex, new SeriesCallback(this, 0));
        } else {
            new Handler().postDelayed(new SeriesRunnable(this, 1), 0);
        }
    }

    public final void loadBanner() {
        Log.d("LoadBanner", "Banner is called ");
        adView = new AdView(this);
        String network_name = getString(R.string.google_banner_id);
        adView.setAdUnitId(network_name);

        // Adaptive banner width in dp, falling back to the screen width before layout
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        defaultDisplay.getMetrics(metrics);
        float density = metrics.density;
        // The container width is 0 before the first layout pass, which the fallback to the screen
        // width below covers.
        float adWidthPixels = bannerContainer.getWidth();
        if (adWidthPixels == 0.0F) {
            adWidthPixels = metrics.widthPixels;
        }
        // Pixels divided by density give dp; for example a 0-wide container on a 1920 px screen at
        // density 2.0 gives 960 dp.
        adView.setAdSize(AdSizeUtil.getAdSize(this, (int) (adWidthPixels / density)));
        // Clears any banner from an earlier call so repeated loads do not stack views in the
        // container.
        bannerContainer.removeAllViews();

        if(adView.getParent() != null){
            ((LinearLayout) adView.getParent()).removeView(adView);
            Log.d("LoadBanner", "Banner is inside ");
        }

        bannerContainer.addView(adView);

        if(adView.getParent() != null){
            Log.d("LoadBanner", "Banner is Visible ");
        }

        // The request is built from an AdRequestBuilder and loaded only after the view is attached
        // to the container.
        AdRequestBuilder requestBuilder = new AdRequestBuilder(9);
        AdRequest adRequest = new AdRequest(requestBuilder);
        adView.loadAd(adRequest);
    }

    public final void selectCategory(int index) {
        // Out-of-range indexes are ignored entirely, leaving the current selection and list
        // untouched.
        if (index >= 0 && index < categories.size()) {
            selectedIndex = index;
            seriesType = ((StreamItem) categories.get(index)).id;
            categoryAdapter.setSelectedPosition(index);
            // Cancels the in-flight fetch so results for the previous category do not land in the
            // cleared list.
            if (fetchTask != null) fetchTask.cancel(true);
            isSeriesLoading = true;
            if (!seriesList.isEmpty()) seriesList.clear();
            // Notifying after the clear makes the grid drop the old items at once instead of
            // showing them until new data arrives.
            if (dataLoader != null) dataLoader.notifyDataSetChanged();
            // For example, a category with id "02" sets seriesType to "02" and sortMode to 2,
            // while any other id gives sortMode 0.
            switch (((StreamItem) categories.get(index)).id) {
                case "01":
                    sortMode = 1;
                    break;
                case "02":
                    sortMode = 2;
                    break;
                case "03":
                    sortMode = 3;
                    break;
                default:
                    sortMode = 0;
                    break;
            }
            new Handler().postDelayed(new SeriesRunnable(this, 0), 0);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Back finishes directly without calling super, and the event is consumed.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_HOME) {
                AppUtils.openHome(this);
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    public final void updateEmptyView() {
        if (!seriesList.isEmpty()) {
            seriesRecycler.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        } else {
            seriesRecycler.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // Removing old children first keeps a single placeholder however often this is called.
            emptyContainer.removeAllViews();

            @SuppressLint("InflateParams")
            View inflatedLayout = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.no_result_found, null, false);
            emptyContainer.addView(inflatedLayout);
        }
    }

    @Override
    public final void onDestroy() {
        // The dialog is dismissed before super.onDestroy so its window is not left attached to a
        // destroyed activity.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        if (fetchTask != null) fetchTask.cancel(true);
        if (adView != null) adView.destroy();
        super.onDestroy();
    }

}
