package listeners;

import android.view.View;

import lantevik.streambox.activity.setting.SettingUIActivity;

/**
 * The interface settings: 0 back, 1 to 4 theme pages 0, 2, 3, 1; the theme mode stays as it is.
 */
public class UiClickListener implements View.OnClickListener {

    private static final int[] PAGES = {0, 2, 3, 1};

    private final SettingUIActivity activity;
    private final int mode;

    public UiClickListener(SettingUIActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        if (mode == 0) {
            activity.finish();
        } else {
            activity.applyTheme(activity.themeEngine.isThemeMode(), PAGES[mode - 1]);
        }
    }
}
