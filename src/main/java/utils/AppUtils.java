package utils;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.nemosofts.theme.ThemeEngine;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import lantevik.streambox.R;
import lantevik.streambox.activity.LauncherActivity;
import lantevik.streambox.activity.MainActivity;

/**
 * Helpers the screens share: window set-up, theme background, navigation and small formatting.
 */
public final class AppUtils {

    private AppUtils() {
    }

    /** Full screen: hides the status bar. */
    public static void setupWindow(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** Hides the navigation bar until the user swipes it back. */
    public static void setupNavigationBar(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /** Keeps the screen on while the screen shows. */
    public static void setupScreen(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /** Lets the content draw under a transparent status bar. */
    public static void setupStatusBar(Activity activity) {
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    /** Entry screens: the keyboard pans the form instead of resizing it. */
    public static void setupLauncher(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /** The window behind the content shows the theme's background. */
    public static void setupTheme(Activity activity) {
        activity.getWindow().setBackgroundDrawableResource(getBackgroundResource(activity));
    }

    /** Lays the screen out right to left when the panel says so ("is_rtl"). */
    public static void setupLanguage(Activity activity) {
        SharedPreferences sph = activity.getSharedPreferences("streambox_sph", Context.MODE_PRIVATE);
        activity.getWindow().getDecorView().setLayoutDirection(sph.getBoolean("is_rtl", false)
                ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
    }

    /** Dialog windows: no frame of their own behind the layout. */
    public static void applyWindowStyle(Window window) {
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public static boolean isTvBox(Context context) {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        return uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    /** The screen background: themes 2 and 3 have their own, else the ThemeEngine page picks one. */
    public static int getBackgroundResource(Context context) {
        int theme = context.getSharedPreferences("streambox_sph", Context.MODE_PRIVATE).getInt("is_theme", 0);
        if (theme == 2) return R.drawable.bg_animation_gradient_4;
        if (theme == 3) return R.drawable.bg_animation_gradient_5;
        switch (new ThemeEngine(context).getThemePage()) {
            case 1:
                return R.drawable.bg_animation_gradient_1;
            case 2:
                return R.drawable.bg_animation_gradient_2;
            case 3:
                return R.drawable.bg_animation_gradient_3;
            default:
                return R.drawable.bg_animation_gradient_6;
        }
    }

    /** The home key: back to the home screen below, closing this one. */
    public static void openHome(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    /** After sign-in or a routed start: the home screen as the only screen of the task. */
    public static void openMainScreen(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Offline with nobody signed in: the account can't be checked, so the user chooses again. */
    public static void handleOfflineLogin(LauncherActivity activity) {
        LauncherActivity.openSelectPlayer(activity);
    }

    public static boolean isValidUrl(String url) {
        return url != null && Patterns.WEB_URL.matcher(url).matches();
    }

    /** Adult categories, by their name. */
    public static boolean isRestricted(String name) {
        return name.toLowerCase(Locale.ROOT).matches(".*(adult|xxx|18\\+).*");
    }

    /** Plays a stream: its URL goes to the system's player. */
    public static void play(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** A playlist group (its name is its id) opens through the gate when it is adult, as an adult series category does. */
    public static boolean shouldShowAd(String categoryId) {
        return isRestricted(categoryId);
    }

    /** exp_date is in seconds since the epoch. */
    public static String formatDate(String seconds) {
        return new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(new Date(Long.parseLong(seconds) * 1000));
    }

    /** A size in bytes as B, KB, MB or GB, to two decimals at most. */
    public static String formatFileSize(long size) {
        String[] units = {"B", "KB", "MB", "GB"};
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return new DecimalFormat("0.##").format(value) + " " + units[unit];
    }

    /** Lets the user pick one of the values (shown with the unit); the pick is stored under key, then refresh runs. */
    public static void pickValue(Activity activity, SharedPreferences.Editor editor, String key, int[] values, String unit, Runnable refresh) {
        String[] labels = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            labels[i] = values[i] + unit;
        }
        new AlertDialog.Builder(activity, R.style.NSAlertDialog)
                .setItems(labels, (dialog, which) -> {
                    editor.putInt(key, values[which]).apply();
                    refresh.run();
                })
                .show();
    }
}
