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

    public boolean isUseExoPlayer() {
        throw new UnsupportedOperationException("general settings");
    }

    public String getDefaultExtension() {
        throw new UnsupportedOperationException("general settings");
    }

    public boolean isDetailsBlur() {
        throw new UnsupportedOperationException("interface settings");
    }

    public boolean isImageBlur() {
        throw new UnsupportedOperationException("interface settings");
    }

    public boolean isDownloadEnabled() {
        throw new UnsupportedOperationException("interface settings");
    }
}
