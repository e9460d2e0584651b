/*
 * Checks an account against its IPTV server in the background and shows progress in a way that
 * depends on the calling screen. doInBackground reads user_info, and only auth 1 with status
 * Active passes. A playlist login also downloads its M3U and replaces the stored playlist, then
 * the account's details go to preferences and the users database. onPostExecute routes on the
 * null-or-reason string: the launcher starts its intro and a delayed launch or opens the login
 * chooser, and other screens open home or show the reason.
 */
package task;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import database.AsyncLoader;

import dialog.LoadingDialog;

import helper.CategoryAdapter;

import lantevik.streambox.R;
import lantevik.streambox.activity.LauncherActivity;
import lantevik.streambox.activity.SignInActivity;

import listener.DelayedLaunchRunnable;
import listener.RequestFactory;

import model.StreamItem;
import model.UserItem;

import prefs.PrefsHelper;

import toast.ToastHelper;

import utils.AppUtils;

/**
 * Signs an account in to its IPTV server (player_api.php). An active account is stored as the
 * signed-in one and saved to the users list; any other answer is refused with the server's status.
 */
public class LoginTask extends AsyncTask<Void, Void, String> {

    private final Activity activity;
    private final RequestFactory factory;
    /**
     * Created only in onPreExecute, for screens that are neither the sign-in form nor the
     * launcher; it stays null otherwise, hence the null check before dismissing.
     */
    private LoadingDialog loadingDialog;

    public LoginTask(Activity activity, RequestFactory factory) {
        this.activity = activity;
        this.factory = factory;
    }

    @Override
    protected void onPreExecute() {
        // The sign-in form shows its own progress and the launcher shows none; any other screen
        // gets a loading dialog.
        if (activity instanceof SignInActivity) {
            SignInActivity.toggleProgress((SignInActivity) activity, true);
        } else if (!(activity instanceof LauncherActivity)) {
            loadingDialog = new LoadingDialog(activity);
            loadingDialog.show();
        }
    }

    /** Returns null once signed in, else why the account was refused. */
    @Override
    protected String doInBackground(Void... voids) {
        try {
            // The answer must hold a user_info object, else the JSONException ends as not
            // reachable.
            JSONObject userInfo = new JSONObject(CategoryAdapter.get(factory.apiUrl(""))).getJSONObject("user_info");
            // optInt gives 0 when auth is missing, so a missing field counts as a failed login.
            if (userInfo.optInt("auth") != 1) return activity.getString(R.string.err_login_failed);
            String status = userInfo.getString("status");
            // A status other than Active, such as Expired, is returned as the refusal text itself
            // and toasted as is.
            if (!status.equals("Active")) return status;
            // The playlist is fetched and stored before save runs, so a failing download returns
            // not reachable before any account detail is written.
            if (factory.user.loginType.equals("playlist")) {
                AsyncLoader db = new AsyncLoader(activity);
                db.replacePlaylist(parsePlaylist(CategoryAdapter.get(factory.playlistUrl())));
                db.close();
            }
            save(userInfo);
            return null;
        } catch (IOException | JSONException e) {
            return activity.getString(R.string.err_server_not_reachable);
        }
    }

    private void save(JSONObject userInfo) throws JSONException {
        UserItem user = factory.user;
        new PrefsHelper(activity).editor.putString("login_type", user.loginType)
                .putBoolean("is_login", true)
                .putBoolean("first_open", false)
                .putBoolean("autologin", true)
                .putString("username", PrefsHelper.encodeText(user.username))
                .putString("any_name", PrefsHelper.encodeText(user.anyName))
                .putString("server", user.server)
                .putString("password", user.password)
                .putString("status", userInfo.getString("status"))
                .putString("exp_date", userInfo.getString("exp_date"))
                .putString("active_cons", userInfo.getString("active_cons"))
                .putString("max_connections", userInfo.getString("max_connections"))
                .apply();
        AsyncLoader db = new AsyncLoader(activity);
        db.addUser(user);
        db.close();
    }

    /**
     * The items of an M3U playlist: each #EXTINF line's title (after the last comma) and group-title
     * (its category), and the URL on the line after it.
     */
    public static ArrayList<StreamItem> parsePlaylist(String m3u) {
        ArrayList<StreamItem> items = new ArrayList<>();
        // Splits on LF or CRLF. The loop stops one line early because each #EXTINF line takes the
        // next line as its URL, so an #EXTINF on the last line is dropped.
        String[] lines = m3u.split("\\r?\\n");
        for (int i = 0; i + 1 < lines.length; i++) {
            if (!lines[i].startsWith("#EXTINF")) continue;
            Matcher group = Pattern.compile("group-title=\"([^\"]*)\"").matcher(lines[i]);
            // Example: an #EXTINF line with group-title="News" ending in ",Channel One", then a
            // URL line, gives name "Channel One", category "News" and that URL. Without
            // group-title the category is empty, and the id is always null.
            items.add(new StreamItem(null, lines[i].substring(lines[i].lastIndexOf(',') + 1).trim(),
                    group.find() ? group.group(1) : "", lines[++i].trim()));
        }
        return items;
    }

    /** The start goes home or, refused, to the login chooser; a sign-in screen goes home or says why not. */
    @Override
    protected void onPostExecute(String refusal) {
        if (loadingDialog != null) loadingDialog.dismiss();
        if (activity instanceof LauncherActivity) {
            LauncherActivity launcher = (LauncherActivity) activity;
            if (refusal == null) {
                launcher.startIntroPlayer();
                // The launcher's splashDelay lets the intro play before the launch runs with mode
                // 4.
                new Handler().postDelayed(new DelayedLaunchRunnable(launcher, 4), launcher.splashDelay);
            } else {
                LauncherActivity.openSelectPlayer(launcher);
            }
        } else if (refusal == null) {
            AppUtils.openMainScreen(activity);
        } else {
            // Only the sign-in form had its progress turned on, so only it gets it turned off
            // before the reason shows.
            if (activity instanceof SignInActivity) SignInActivity.toggleProgress((SignInActivity) activity, false);
            ToastHelper.show(activity, refusal, Toast.LENGTH_LONG);
        }
    }
}
