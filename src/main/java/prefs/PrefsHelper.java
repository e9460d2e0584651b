package prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import drm.DrmManager;

import media.DrmConfig;

/**
 * The app's preferences, file "streambox_sph".
 */
public class PrefsHelper {

    public SharedPreferences sharedPreferences;
    public SharedPreferences.Editor editor;

    public PrefsHelper(Context context) {
        sharedPreferences = context.getSharedPreferences("streambox_sph", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    public Boolean isLoggedIn() {
        return sharedPreferences.getBoolean("is_login", false);
    }

    public String getLoginType() {
        return sharedPreferences.getString("login_type", "none");
    }

    /** Texts a user typed are stored Base64-encoded (UTF-8), so any character survives. */
    public static String encodeText(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public String decodeText(String text) {
        return new String(Base64.decode(text, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }

    public static DrmManager createDrmManager(DrmConfig drmConfig) {
        return new DrmManager(drmConfig);
    }

    /** The general settings' built-in player box; off until saved. */
    public boolean isUseExoPlayer() {
        return sharedPreferences.getBoolean("use_exoplayer", false);
    }

    public String getDefaultExtension() {
        return sharedPreferences.getString("default_extension", "");
    }

    /** The interface settings' boxes are on until saved, as the screen's other boxes. */
    public boolean isDetailsBlur() {
        return sharedPreferences.getBoolean("ui_details_blur", true);
    }

    public boolean isImageBlur() {
        return sharedPreferences.getBoolean("ui_image_blur", true);
    }

    /** Whether the app offers downloads ("is_download"); nothing here turns it off. */
    public boolean isDownloadEnabled() {
        return sharedPreferences.getBoolean("is_download", true);
    }
}
