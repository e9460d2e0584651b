/*
 * Shows saved users in a two-column grid loaded by a LoadUsersTask, with an add-user control. When
 * the list is empty, a "no data" placeholder replaces the grid. On a TV box, focus then moves to
 * the add-user control. Back, from either the key or the system callback, opens the exit dialog,
 * and onDestroy dismisses any showing loading dialog before the activity is torn down.
 */
package lantevik.streambox.activity;

import prefs.PrefsHelper;

import helper.CategoryAdapter;

import navigation.BackClickListener;

import dialog.LoadingDialog;

import base.BaseActivity;

import ui.DialogHolder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import support.LoadUsersTask;

import utils.AppUtils;

import lantevik.streambox.R;

public class UsersListActivity extends BaseActivity {

    public static final int initialValue = 0;

    public FrameLayout emptyContainer;
    public RecyclerView usersRecycler;
    /**
     * Created empty in onCreate; updateEmptyView is the only method here that reads it.
     */
    public ArrayList usersList;
    public CategoryAdapter dataLoader;
    public PrefsHelper preferencesManager;
    public LoadingDialog loadingDialog;

    @Override
    public final int getLayoutId() {
        return R.layout.act_users_list_layout;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        AppUtils.setupWindow(this);
        AppUtils.setupNavigationBar(this);
        AppUtils.setupScreen(this);

        findViewById(R.id.main_layout).setBackgroundResource(AppUtils.getBackgroundResource(this));

        dataLoader = new CategoryAdapter(this, 0);
        preferencesManager = new PrefsHelper(this);
        loadingDialog = new LoadingDialog(this);
        usersList = new ArrayList<>();
        emptyContainer = findViewById(R.id.empty_container);

        usersRecycler = findViewById(R.id.rv);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        // Repeats the span of 2 already given to the constructor.
        gridLayoutManager.setSpanCount(2);
        usersRecycler.setLayoutManager(gridLayoutManager);
        com.google.android.material.datepicker.RecyclerViewHelper.setUp(usersRecycler);
        usersRecycler.setHasFixedSize(true);

        LoadUsersTask loadUsersTask = new LoadUsersTask(this, 3);
        // Started after the list and recycler are set up, since the task receives this activity.
        loadUsersTask.execute();

        findViewById(R.id.ll_add_user).setOnClickListener(new BackClickListener(this, 20));

    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            // Consumes the back key so it matches onBackPressed and does not finish the activity.
            DialogHolder.showExitDialog(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onBackPressed() {
        DialogHolder.showExitDialog(this);
    }

    public final void updateEmptyView() {
        if (!usersList.isEmpty()) {
            usersRecycler.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        } else {
            usersRecycler.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);

            if(AppUtils.isTvBox(this)){
                // Moves remote-control focus onto the add-user control, the only action left when
                // there are no users.
                findViewById(R.id.ll_add_user).requestFocus();
            }

            // Cleared before inflating so repeated calls keep just one placeholder.
            emptyContainer.removeAllViews();

            @SuppressLint("InflateParams")
            View inflatedLayout = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.no_data, null, false);
            emptyContainer.addView(inflatedLayout);
        }
    }

    @Override
    public final void onDestroy() {
        // The dialog is cancelled before super.onDestroy so its window does not outlive the
        // activity.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        super.onDestroy();
    }

}
