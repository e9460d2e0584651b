/*
 * Holds static values that screens read and write to pass state to one another; they last while
 * the process lives and are reset when it restarts.
 */
package config;

import java.util.ArrayList;

/**
 * State shared between screens for the app's run.
 */
public final class AppConfig {

    public static Boolean isAppUpdate = false;
    public static int appUpdateVersion = 0;
    public static String appUpdateUrl = "";
    public static ArrayList contentItems = new ArrayList<>();
    public static int selectedIndex = 0;
    /**
     * These flags tell a screen to rebuild itself when it next resumes, and the screen resets the
     * flag first.
     */
    public static Boolean recreateSettings = false;
    public static Boolean recreateHome = false;

    private AppConfig() {
    }
}
