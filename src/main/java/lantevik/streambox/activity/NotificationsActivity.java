/*
 * Shows the shared AppConfig.contentItems list as cards in a vertical RecyclerView, or a "no data"
 * view when that list is empty. onCreate prepares the window and top bar, attaches a CardAdapter
 * only when items exist, and then calls updateContent to choose which of the two views is visible.
 * Back and Home key presses are handled here rather than passed on to the base class.
 */
package lantevik.streambox.activity;

import navigation.BackClickListener;

import base.BaseActivity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.RecyclerViewHelper;

import action.ActionHandler;

import lantevik.streambox.R;

import adapter.CardAdapter;

import config.AppConfig;

import utils.AppUtils;

public class NotificationsActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public FrameLayout emptyContainer;
    
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_notification;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils.setupTheme(this);
        AppUtils.setupLanguage(this);
        AppUtils.setupWindow(this);
        
        findViewById(R.id.topBarPanel).setBackgroundResource(AppUtils.getBackgroundResource(this));

        // The on-screen back button is hidden on TV boxes, where the Back key is handled in
        // onKeyDown instead.
        findViewById(R.id.back_btn).setOnClickListener(new BackClickListener(this, 14));
        if (AppUtils.isTvBox(this)){
            findViewById(R.id.back_btn).setVisibility(View.GONE);
        }

        emptyContainer = findViewById(R.id.empty_container);
        recyclerView = findViewById(R.id.recyclerView_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        RecyclerViewHelper.setUp(recyclerView);
        recyclerView.setHasFixedSize(true);

        // With an empty list no adapter is ever attached, and updateContent hides the
        // RecyclerView.
        if (!AppConfig.contentItems.isEmpty()) {
            recyclerView.setAdapter(new CardAdapter(AppConfig.contentItems, new ActionHandler(this, 5), 2));
        }
        
        updateContent();
    }
    
    /**
     * Reads the current size of the static list, so visibility follows its contents at call time.
     * It needs recyclerView and emptyContainer from onCreate, so it must not run before them.
     */
    public final void updateContent() {
        if (!AppConfig.contentItems.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
            if (AppUtils.isTvBox(this)) {
                recyclerView.requestFocus();
            }
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // Because the container is emptied first, repeated calls leave a single placeholder
            // instead of stacking copies.
            emptyContainer.removeAllViews(); // Clear previous content
            View inflatedLayout = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_no_data, null);
            // The language text in the shared no-data layout is hidden on this screen only.
            inflatedLayout.findViewById(R.id.txt_lang).setVisibility(View.GONE);
            emptyContainer.addView(inflatedLayout);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only ACTION_DOWN is acted on. Back finishes the activity and Home calls
        // AppUtils.openHome, and both consume the event; any other key goes to the base class.
        int action = event.getAction();
        if (action == KeyEvent.ACTION_DOWN) {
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
