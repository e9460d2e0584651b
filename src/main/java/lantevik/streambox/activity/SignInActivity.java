/*
 * Collects login details and offers a row of DNS choices for one of two modes: XUI by default, or
 * stream when launched with the extra "from" set to "stream". The mode chooses which preference
 * flag and database table fill the DNS list, whose first entry is always "External". Back, from
 * either the key or the system callback, opens the exit dialog instead of leaving. toggleProgress
 * swaps the sign-in form for a progress frame and back again.
 */
package lantevik.streambox.activity;

import prefs.PrefsHelper;

import database.AsyncLoader;
import helper.CategoryAdapter;

import click.ViewClickListener;

import base.BaseActivity;

import dialog.LoadingDialog;

import ui.DialogHolder;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import action.ActionHandler;

import support.SignInClickListener;

import adapter.DnsAdapter;

import model.DnsItem;

import utils.AppUtils;

import lantevik.streambox.R;

public class SignInActivity extends BaseActivity {

    public static final int initialValue = 0;

    public LinearLayout formLayout;
    public EditText usernameInput, passwordInput, hostInput, portInput;
    /**
     * isXuiMode starts true and is set false only by the "from" extra in onCreate.
     */
    public Boolean isPasswordVisible = false, isXuiMode = true;
    public DnsAdapter dnsAdapter;
    public LoadingDialog loadingDialog;
    public CategoryAdapter dataLoader;
    public AsyncLoader databaseHelper;
    public PrefsHelper preferencesManager;

    @Override
    public final int getLayoutId() {
        return R.layout.act_sign_in_layout;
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

        String from = getIntent().getStringExtra("from");
        // Any value other than "stream", or a missing extra, keeps XUI mode.
        if (from != null && from.equals("stream")) {
            isXuiMode = false;
        }
        loadingDialog = new LoadingDialog(this);
        dataLoader = new CategoryAdapter(this, 0);
        preferencesManager = new PrefsHelper(this);
        databaseHelper = new AsyncLoader(this);
        formLayout = findViewById(R.id.ll_details);

        usernameInput = findViewById(R.id.et_username);
        passwordInput = findViewById(R.id.et_password);
        hostInput = findViewById(R.id.et_hostname);
        portInput = findViewById(R.id.et_port);

        ImageView passwordToggle = findViewById(R.id.img_change_pass);
        // isPasswordVisible is false here, so the hide-password icon is always shown first.
        passwordToggle.setImageResource(Boolean.TRUE.equals(isPasswordVisible) ? R.drawable.ic_show_password : R.drawable.ic_hide_password);
        passwordToggle.setOnClickListener(new ViewClickListener(this, 2, passwordToggle));

        findViewById(R.id.btn_add_user).setOnClickListener(new SignInClickListener(this, 0));

        findViewById(R.id.btn_exit).setOnClickListener(new SignInClickListener(this, 1));

        RecyclerView recyclerView = findViewById(R.id.rv_dns);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);

        ArrayList<DnsItem> list = new ArrayList<>();
        // This entry is added before any database rows, so it always sits at position 0 and
        // survives even if loading below fails.
        list.add(new DnsItem("External", ""));

        try {
            if (Boolean.TRUE.equals(isXuiMode)) {

                // When the mode's flag is off, the DNS row is hidden and the list keeps only the
                // external entry.
                if (Boolean.FALSE.equals(preferencesManager.sharedPreferences.getBoolean("is_xui_dns", false))) {
                    recyclerView.setVisibility(View.GONE);
                } else {
                    // The XUI table is read only in XUI mode, and tbl_dns_stream only in stream
                    // mode.
                    ArrayList<DnsItem> dnsList = new ArrayList<>(databaseHelper.getDnsList("tbl_dns_xui"));
                    if (!dnsList.isEmpty()) {
                        list.addAll(dnsList);
                    }
                }
            } else {
                if (Boolean.FALSE.equals(preferencesManager.sharedPreferences.getBoolean("is_stream_dns", false))) {
                    recyclerView.setVisibility(View.GONE);
                } else {
                    ArrayList<DnsItem> dnsList = new ArrayList<>(databaseHelper.getDnsList("tbl_dns_stream"));
                    if (!dnsList.isEmpty()) {
                        list.addAll(dnsList);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        dnsAdapter = new DnsAdapter(this, list, new ActionHandler(this, 7));
        recyclerView.setAdapter(dnsAdapter);
        // The selection is set after the adapter is attached; the notifyDataSetChanged() call that follows runs after
        // the selected position is set.
        dnsAdapter.selectedPosition = initialValue;
        dnsAdapter.notifyDataSetChanged();

        if(AppUtils.isTvBox(this)){
            // On a TV box, focus goes to the username field so a remote can start typing at once.
            usernameInput.requestFocus();
        }
    }

    @Override
    public final void onBackPressed() {
        DialogHolder.showExitDialog(this);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so it shows the same exit dialog as onBackPressed rather than
        // finishing.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            DialogHolder.showExitDialog(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Static and takes the activity explicitly, so callers outside the activity instance can
     * switch the form.
     */
    public static void toggleProgress(SignInActivity activity, boolean showProgress) {
        if (showProgress) {
            activity.findViewById(R.id.frameLayout).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.ll_sign_in).setVisibility(View.GONE);

            if(AppUtils.isTvBox(activity)){
                // Gives a remote control a focus target once the sign-in form is hidden.
                activity.findViewById(R.id.btn_add_user).requestFocus();
            }
        } else {
            activity.findViewById(R.id.frameLayout).setVisibility(View.GONE);
            activity.findViewById(R.id.ll_sign_in).setVisibility(View.VISIBLE);
        }
    }

}
