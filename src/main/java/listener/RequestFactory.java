package listener;

import android.app.Activity;
import android.net.Uri;

import model.UserItem;

import prefs.PrefsHelper;

/**
 * Builds the IPTV server's requests for one account: the signed-in one, or one about to sign in.
 */
public class RequestFactory {

    public final Activity activity;
    public final UserItem user;

    /** The account that signed in last, as sign-in stored it. */
    public RequestFactory(Activity activity) {
        this.activity = activity;
        PrefsHelper prefs = new PrefsHelper(activity);
        user = new UserItem(prefs.decodeText(prefs.sharedPreferences.getString("any_name", "")),
                prefs.sharedPreferences.getString("server", ""),
                prefs.decodeText(prefs.sharedPreferences.getString("username", "")),
                prefs.sharedPreferences.getString("password", ""), prefs.getLoginType());
    }

    public RequestFactory(Activity activity, UserItem user) {
        this.activity = activity;
        this.user = user;
    }

    /** player_api.php for the account; an empty action is the sign-in itself. */
    public String apiUrl(String action) {
        Uri.Builder builder = withAccount("/player_api.php");
        if (!action.isEmpty()) builder.appendQueryParameter("action", action);
        return builder.build().toString();
    }

    /** The account's M3U playlist (get.php). */
    public String playlistUrl() {
        return withAccount("/get.php").appendQueryParameter("type", "m3u_plus").appendQueryParameter("output", "ts").build().toString();
    }

    private Uri.Builder withAccount(String path) {
        return Uri.parse(user.server + path).buildUpon()
                .appendQueryParameter("username", user.username)
                .appendQueryParameter("password", user.password);
    }

    /** A live channel's address, in the "live_format" the format settings store: 0 m3u8, 1 ts, 2 hls. */
    public String liveUrl(String id) {
        return streamUrl("live", id, new String[]{"m3u8", "ts", "hls"}[new PrefsHelper(activity).sharedPreferences.getInt("live_format", 0)]);
    }

    /** A stream's address: its kind ("live", "movie", "series"), the account, its id and extension. */
    public String streamUrl(String kind, String id, String extension) {
        return user.server + "/" + kind + "/" + user.username + "/" + user.password + "/" + id + "." + extension;
    }
}
