/*
 * Lists device-linked users for this device's Android ID, shown as "ID - " plus that ID at the
 * top. If the network is available, a DeviceUserTask runs a "get_device_user" request built with
 * the ID. Otherwise a toast is shown and the empty placeholder appears at once. updateEmptyView
 * hides the progress bar in both branches, and in the empty branch shows a placeholder with its
 * retry button hidden.
 */
package lantevik.streambox.activity;

import prefs.PrefsHelper;

import helper.CategoryAdapter;

import navigation.BackClickListener;

import dialog.LoadingDialog;

import base.BaseActivity;

import ui.DialogHolder;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import consent.ConsentManager;

import java.util.ArrayList;

import support.DeviceUserTask;

import toast.ToastHelper;

import utils.AppUtils;

import lantevik.streambox.R;

public class SignInDeviceActivity extends BaseActivity {

    public static final int initialValue = 0;

    public RecyclerView deviceRecycler;
    public ProgressBar progressBar;
    public ArrayList deviceList;
    public PrefsHelper preferencesManager;

    /**
     * "N/A" is both the starting value and the fallback when the ID lookup throws.
     */
    public String deviceId = "N/A";
    /**
     * Despite its name this holds a LoadingDialog.
     */
    public LoadingDialog dbHelper;
    public FrameLayout emptyContainer;
    public CategoryAdapter dataLoader;

    @Override
    public final int getLayoutId() {
        return R.layout.act_sign_in_device_layout;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        AppUtils.setupWindow(this);
        AppUtils.setupNavigationBar(this);
        AppUtils.setupScreen(this);
        AppUtils.setupLauncher(this);

        findViewById(R.id.main_layout).setBackgroundResource(AppUtils.getBackgroundResource(this));

        dbHelper = new LoadingDialog(this);

        try {
            // Settings.Secure.ANDROID_ID identifies the device; any exception leaves the fallback
            // text.
            deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            deviceId = "N/A";
        }
        TextView deviceIdTitle = findViewById(R.id.txt_device_id);
        deviceIdTitle.setText("ID - " + deviceId);
        dataLoader = new CategoryAdapter(this, 0);
        preferencesManager = new PrefsHelper(this);
        deviceList = new ArrayList<>();
        emptyContainer = findViewById(R.id.empty_container);
        progressBar = findViewById(R.id.pb);

        deviceRecycler = findViewById(R.id.rv);
        deviceRecycler.setHasFixedSize(true);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        deviceRecycler.setLayoutManager(layoutManager);
        com.google.android.material.datepicker.RecyclerViewHelper.setUp(deviceRecycler);
        deviceRecycler.setHasFixedSize(true);
        deviceRecycler.setNestedScrollingEnabled(false);

        if (AppUtils.isNetworkAvailable(this)) {
            ConsentManager task = new ConsentManager(this, 18);
            DeviceUserTask loadChartTask = new DeviceUserTask(task,
                    dataLoader.buildRequest("get_device_user", "", "", "", deviceId));
            loadChartTask.execute();
        } else {
            ToastHelper.show(this, getString(R.string.err_internet_not_connected), 0);
            // deviceList is still empty here, so this always shows the placeholder.
            updateEmptyView();
        }

        findViewById(R.id.btn_close).setOnClickListener(new BackClickListener(this, 19));

    }

    public final void updateEmptyView() {
        if (!deviceList.isEmpty()) {
            deviceRecycler.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            emptyContainer.removeAllViews();

            View inflatedLayout = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.no_result_found, null, false);

            // The retry button is hidden, so the empty state offers no retry action.
            inflatedLayout.findViewById(R.id.btn_retry).setVisibility(View.GONE);

            emptyContainer.addView(inflatedLayout);
        }
    }

    @Override
    public final void onBackPressed() {
        // Back shows the exit dialog instead of closing this screen.
        DialogHolder.showExitDialog(this);
    }

}
