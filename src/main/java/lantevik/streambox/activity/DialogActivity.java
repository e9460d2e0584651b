/*
 * A landscape activity that, once created, applies theme, language and window setup, then reads
 * the "from" extra of the intent that launched it. That extra selects one of four blocking notices
 * (upgrade, vpn, maintenance, developer); an unmatched value routes onward by the stored login
 * type instead. Each notice builds a new Dialog from the shared dialog_update layout, publishes it
 * through the static DialogHolder.dialog field, fills its texts and icons, and wires its buttons
 * to listener objects told apart by small integer codes. The routing path reads the
 * "streambox_sph" preferences and either schedules a DelayedLaunchTask two seconds later or opens
 * the main screen at once.
 */
package lantevik.streambox.activity;

import base.BaseActivity;

import ui.DialogHolder;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import action.ActionHandler;

import lantevik.streambox.R;

import prefs.PrefsHelper;

import task.DelayedLaunchTask;

import listener.UpgradeClickListener;
import listener.DialogClickListener;

import utils.AppUtils;

public class DialogActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Supplies the layout resource for this screen; onCreate looks up rl_nav_view right after
     * super.onCreate, so that view is expected to exist in activity_dialog.
     */
    @Override
    public final int getLayoutId() {
        return R.layout.activity_dialog;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen is pinned to landscape whatever the device orientation is.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        // Theme, language and window setup run before any view is touched, so the background set
        // on the next line is not overwritten by later setup.
        AppUtils.setupTheme(this);
        AppUtils.setupLanguage(this);
        AppUtils.setupWindow(this);
        findViewById(R.id.rl_nav_view).setBackgroundResource(AppUtils.getBackgroundResource(this));

        // The launching intent must carry a non-null "from" extra, because a switch on a null
        // String throws NullPointerException.
        switch (getIntent().getStringExtra("from")) {
            case "upgrade":
                upgradeDialog();
                break;
            case "vpn":
                vpnDialog();
                break;
            case "maintenance":
                maintenanceDialog();
                break;
            case "developer":
                developerDialog();
                break;
            // Any other "from" value shows no dialog and hands control to the login-type routing.
            default:
                navigateByLoginType();
                break;
        }
    }

    /**
     * Builds the upgrade notice, the only one whose container and retry actions go through an
     * ActionHandler (built with code 4) wrapped in UpgradeClickListener with codes 0 and 1, and
     * the only one that keeps its exit button visible.
     */
    private void upgradeDialog() {

        ActionHandler actionHandler = new ActionHandler(this, 4);

        if (DialogHolder.dialog != null) {
            DialogHolder.dialog = null;
        }
        // Each of the four builders overwrites this static field, so only the most recently built
        // dialog stays referenced there.
        DialogHolder.dialog = new Dialog(this);
        // The no-title feature has to be requested before setContentView, because Android rejects
        // window feature requests once content has been added.
        DialogHolder.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogHolder.dialog.setContentView(R.layout.dialog_update);

        ImageView iv_icon = DialogHolder.dialog.findViewById(R.id.iv_dialog_icon);
        iv_icon.setImageResource(R.drawable.ic_dialog_update);

        TextView tv_above_txt = DialogHolder.dialog.findViewById(R.id.tv_dialog_above);
        tv_above_txt.setText(R.string.cannot_update_apps_title);

        TextView tv_bottom_txt = DialogHolder.dialog.findViewById(R.id.tv_dialog_bottom);
        tv_bottom_txt.setText(R.string.cannot_update_apps_ver);

        TextView tv_app_txt = DialogHolder.dialog.findViewById(R.id.tv_dialog_app);
        tv_app_txt.setVisibility(View.VISIBLE);
        // The app line repeats the title string rather than a separate app label.
        tv_app_txt.setText(R.string.cannot_update_apps_title);

        ImageView iv_logo_icon = DialogHolder.dialog.findViewById(R.id.iv_dialog_for_logo);
        iv_logo_icon.setVisibility(View.VISIBLE);
        iv_logo_icon.setImageResource(R.drawable.ic_logo_caps);

        // The whole ll_dialog_vpn container is clickable, which gives the dialog a second action
        // besides the retry text.
        DialogHolder.dialog.findViewById(R.id.ll_dialog_vpn).setOnClickListener(new UpgradeClickListener(actionHandler, 0));

        TextView tv_btn_txt = DialogHolder.dialog.findViewById(R.id.tv_dialog_retry);
        tv_btn_txt.setText(R.string.retry);
        tv_btn_txt.setOnClickListener(new UpgradeClickListener(actionHandler, 1));

        TextView tv_exit = DialogHolder.dialog.findViewById(R.id.tv_dialog_cancel);
        tv_exit.setText(R.string.exit);
        // Exit is handled by DialogClickListener with code 0 and receives the activity instead of
        // the ActionHandler.
        tv_exit.setOnClickListener(new DialogClickListener(this, 0));

        DialogHolder.setWindowBackground(DialogHolder.dialog, android.R.color.transparent);
        // The animation style is set before show() so that the entry animation uses it.
        DialogHolder.dialog.getWindow().getAttributes().windowAnimations = R.style.Animations_SmileWindow;
        DialogHolder.dialog.show();

        Window window = DialogHolder.dialog.getWindow();
        if (window != null) {
            AppUtils.applyWindowStyle(window);
            // The size is set after show() so the shown dialog spans the full screen width and
            // only grows as tall as its content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Builds the VPN notice on the same layout; listener codes 1 (container) and 3 (retry) choose
     * what each click does.
     */
    private void vpnDialog() {
        if (DialogHolder.dialog != null) {
            DialogHolder.dialog = null;
        }
        DialogHolder.dialog = new Dialog(this);
        DialogHolder.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogHolder.dialog.setContentView(R.layout.dialog_update);

        ImageView iv_icon = DialogHolder.dialog.findViewById(R.id.iv_dialog_icon);
        iv_icon.setImageResource(R.drawable.ic_dialog_update);

        TextView tv_above_txt = DialogHolder.dialog.findViewById(R.id.tv_dialog_above);
        tv_above_txt.setText(R.string.vpn_on_title);

        TextView tv_bottom_txt = DialogHolder.dialog.findViewById(R.id.tv_dialog_bottom);
        tv_bottom_txt.setText(R.string.turn_off_vpn_ver);

        TextView tv_app_txt = DialogHolder.dialog.findViewById(R.id.tv_dialog_app);
        tv_app_txt.setVisibility(View.VISIBLE);
        tv_app_txt.setText(R.string.vpn_on_title);

        ImageView iv_logo_icon = DialogHolder.dialog.findViewById(R.id.iv_dialog_for_logo);
        iv_logo_icon.setVisibility(View.VISIBLE);
        iv_logo_icon.setImageResource(R.drawable.ic_cloud_done);

        DialogHolder.dialog.findViewById(R.id.ll_dialog_vpn).setOnClickListener(new DialogClickListener(this, 1));

        TextView tv_btn_txt = DialogHolder.dialog.findViewById(R.id.tv_dialog_retry);
        tv_btn_txt.setText(R.string.retry);
        tv_btn_txt.setOnClickListener(new DialogClickListener(this, 3));

        TextView tv_btn_cancel = DialogHolder.dialog.findViewById(R.id.tv_dialog_cancel);
        // Hiding both the cancel button and the "or" separator leaves retry and the container as
        // the only ways forward.
        tv_btn_cancel.setVisibility(View.GONE);
        DialogHolder.dialog.findViewById(R.id.tv_dialog_or).setVisibility(View.GONE);

        DialogHolder.setWindowBackground(DialogHolder.dialog, android.R.color.transparent);
        DialogHolder.dialog.getWindow().getAttributes().windowAnimations = R.style.Animations_SmileWindow;
        DialogHolder.dialog.show();

        Window window = DialogHolder.dialog.getWindow();
        if (window != null) {
            AppUtils.applyWindowStyle(window);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Builds the maintenance notice with listener codes 4 (container) and 5 (retry) and no exit
     * choice.
     */
    private void maintenanceDialog() {
        if (DialogHolder.dialog != null) {
            DialogHolder.dialog = null;
        }
        DialogHolder.dialog = new Dialog(this);
        DialogHolder.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogHolder.dialog.setContentView(R.layout.dialog_update);

        ImageView iv_icon = DialogHolder.dialog.findViewById(R.id.iv_dialog_icon);
        iv_icon.setImageResource(R.drawable.ic_dialog_update);

        TextView tv_above_txt = DialogHolder.dialog.findViewById(R.id.tv_dialog_above);
        tv_above_txt.setText(R.string.maintenance_title);

        TextView tv_bottom_txt = DialogHolder.dialog.findViewById(R.id.tv_dialog_bottom);
        tv_bottom_txt.setText(R.string.maintenance_app_ver);

        TextView tv_app_txt = DialogHolder.dialog.findViewById(R.id.tv_dialog_app);
        tv_app_txt.setVisibility(View.VISIBLE);
        // Unlike the other notices, the app line here uses its own maintenance_app_title string
        // instead of repeating the title.
        tv_app_txt.setText(R.string.maintenance_app_title);

        ImageView iv_logo_icon = DialogHolder.dialog.findViewById(R.id.iv_dialog_for_logo);
        iv_logo_icon.setVisibility(View.VISIBLE);
        iv_logo_icon.setImageResource(R.drawable.ic_construction);

        DialogHolder.dialog.findViewById(R.id.ll_dialog_vpn).setOnClickListener(new DialogClickListener(this, 4));

        TextView tv_btn_txt = DialogHolder.dialog.findViewById(R.id.tv_dialog_retry);
        tv_btn_txt.setText(R.string.retry);
        tv_btn_txt.setOnClickListener(new DialogClickListener(this, 5));

        TextView tv_btn_cancel = DialogHolder.dialog.findViewById(R.id.tv_dialog_cancel);
        tv_btn_cancel.setVisibility(View.GONE);
        DialogHolder.dialog.findViewById(R.id.tv_dialog_or).setVisibility(View.GONE);

        DialogHolder.setWindowBackground(DialogHolder.dialog, android.R.color.transparent);
        DialogHolder.dialog.getWindow().getAttributes().windowAnimations = R.style.Animations_SmileWindow;
        DialogHolder.dialog.show();

        Window window = DialogHolder.dialog.getWindow();
        if (window != null) {
            AppUtils.applyWindowStyle(window);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Builds the developer notice with listener codes 6 (container) and 7 (main button), and gives
     * the main button the developer_action label instead of retry.
     */
    private void developerDialog() {
        if (DialogHolder.dialog != null) {
            DialogHolder.dialog = null;
        }
        DialogHolder.dialog = new Dialog(this);
        DialogHolder.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogHolder.dialog.setContentView(R.layout.dialog_update);

        ImageView iv_icon = DialogHolder.dialog.findViewById(R.id.iv_dialog_icon);
        iv_icon.setImageResource(R.drawable.ic_dialog_update);

        TextView tv_above_txt = DialogHolder.dialog.findViewById(R.id.tv_dialog_above);
        tv_above_txt.setText(R.string.developer_title);

        TextView tv_bottom_txt = DialogHolder.dialog.findViewById(R.id.tv_dialog_bottom);
        tv_bottom_txt.setText(R.string.developer_ver);

        TextView tv_app_txt = DialogHolder.dialog.findViewById(R.id.tv_dialog_app);
        tv_app_txt.setVisibility(View.VISIBLE);
        tv_app_txt.setText(R.string.developer_title);

        ImageView iv_logo_icon = DialogHolder.dialog.findViewById(R.id.iv_dialog_for_logo);
        iv_logo_icon.setVisibility(View.VISIBLE);
        iv_logo_icon.setImageResource(R.drawable.ic_alert);

        DialogHolder.dialog.findViewById(R.id.ll_dialog_vpn).setOnClickListener(new DialogClickListener(this, 6));

        TextView tv_btn_txt = DialogHolder.dialog.findViewById(R.id.tv_dialog_retry);
        tv_btn_txt.setText(R.string.developer_action);
        tv_btn_txt.setOnClickListener(new DialogClickListener(this, 7));

        TextView tv_btn_cancel = DialogHolder.dialog.findViewById(R.id.tv_dialog_cancel);
        tv_btn_cancel.setVisibility(View.GONE);
        DialogHolder.dialog.findViewById(R.id.tv_dialog_or).setVisibility(View.GONE);

        DialogHolder.setWindowBackground(DialogHolder.dialog, android.R.color.transparent);
        DialogHolder.dialog.getWindow().getAttributes().windowAnimations = R.style.Animations_SmileWindow;
        DialogHolder.dialog.show();

        Window window = DialogHolder.dialog.getWindow();
        if (window != null) {
            AppUtils.applyWindowStyle(window);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Chooses the next screen from the stored login_type, which reads as "none" when it was never
     * saved. For example, "stream" with first_open false and autologin true opens the main screen
     * at once. The same type with first_open true (the default) waits two seconds and then runs
     * DelayedLaunchTask code 1.
     */
    private void navigateByLoginType() {
        new PrefsHelper(this);
        SharedPreferences sph = getSharedPreferences("streambox_sph", MODE_PRIVATE);
        sph.edit();
        String loginType = sph.getString("login_type", "none");
        if (loginType.equals("single_stream")) {
            // The no-argument Handler binds to the looper of the calling thread, here the main
            // thread in onCreate, so the task runs there after 2000 ms. Code 0 is used only for
            // "single_stream".
            new Handler().postDelayed(new DelayedLaunchTask(this, 0), 2000);
        } else {
            switch (sph.getString("login_type", "none")) {
                case "one_ui":
                case "stream":
                    // first_open defaults to true, so a missing key counts as a first launch and
                    // takes the delayed path.
                    if (Boolean.TRUE.equals(sph.getBoolean("first_open", true))) {
                        Handler mCheckPlanHandler = new Handler();
                        mCheckPlanHandler.postDelayed(new DelayedLaunchTask(this, 1), 2000);
                    } else if (Boolean.FALSE.equals(sph.getBoolean("autologin", false))) {
                        Handler mCheckPlanHandler = new Handler();
                        mCheckPlanHandler.postDelayed(new DelayedLaunchTask(this, 1), 2000);
                    } else {
                        // Only "one_ui" or "stream" with first_open false and autologin true skips
                        // the delay.
                        AppUtils.openMainScreen(this);
                    }
                    break;
                // Every other type, including the "none" fallback, takes the same delayed code 1
                // launch.
                default:
                    Handler mCheckPlanHandler = new Handler();
                    mCheckPlanHandler.postDelayed(new DelayedLaunchTask(this, 1), 2000);
                    break;
            }
        }
    }

    /**
     * Static helper that takes the activity as an argument, starts SelectPlayerActivity with
     * FLAG_ACTIVITY_CLEAR_TOP and an empty "from" extra, then finishes this activity so Back does
     * not return to it.
     */
    public static void openSelectPlayer(DialogActivity activity) {
        Intent intent = new Intent(activity, SelectPlayerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("from", "");
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Back finishes the activity directly and returns true to consume the key. Any other key goes
     * to the default handling.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
