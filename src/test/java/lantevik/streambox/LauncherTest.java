/*
 * Follows the start chain from splash to launcher to the next screen. It covers the first-run
 * details, routing by the app details, the no-connection dialog and its retry, offline routing
 * from a stored copy, and the notice screen's buttons. Tests change server.data in place to alter
 * the app details the server returns, and they write login preferences directly. Screens are
 * opened with AppTestBase.open, and the intent each one starts is read back through nextStarted or
 * follow. online replaces the active network in the shadow ConnectivityManager.
 */
package lantevik.streambox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.appcompat.app.AlertDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import lantevik.streambox.activity.DialogActivity;
import lantevik.streambox.activity.LauncherActivity;
import lantevik.streambox.activity.MainActivity;
import lantevik.streambox.activity.SelectPlayerActivity;
import lantevik.streambox.activity.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest extends AppTestBase {

    /**
     * A null active network makes the app see no connection; a connected Wi-Fi NetworkInfo brings
     * the connection back.
     */
    private static void online(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /**
     * Gives the short class name with ".activity." removed, plus ":from" when a non-empty from
     * extra is present, for example "DialogActivity:upgrade".
     */
    private static String nextScreen() {
        Intent next = nextStarted();
        String from = next.getStringExtra("from");
        return next.getComponent().getShortClassName().replace(".activity.", "") + (from == null || from.isEmpty() ? "" : ":" + from);
    }

    @Test
    public void firstRunLoadsTheAppDetailsAndReachesTheLoginChooser() {
        // Splash hands off to the launcher, which loads the app details and, with no login stored,
        // opens the chooser.
        open(SplashActivity.class);
        follow(LauncherActivity.class);
        SelectPlayerActivity chooser = follow(SelectPlayerActivity.class);
        assertTrue(texts(chooser).startsWith("XUI | Stream | Playlist"));
        // The launcher saved is_about and about_url from the details; the URL is on the stub
        // server's base.
        assertTrue(prefs().getBoolean("is_about", false));
        assertEquals(server.baseUrl() + "/about", prefs().getString("about_url", ""));
    }

    @Test
    public void routesByUpdateThenMaintenanceThenLoginType() throws Exception {
        JSONObject details = server.data.getJSONObject("app");
        // Update and maintenance are both on, and version 33 routes to the upgrade notice first.
        // With 32 the update is not required, so maintenance wins.
        details.put("is_app_update", true).put("app_update_version", 33).put("is_maintenance", true);
        open(LauncherActivity.class);
        assertEquals("DialogActivity:upgrade", nextScreen());
        details.put("app_update_version", 32);
        open(LauncherActivity.class);
        assertEquals("DialogActivity:maintenance", nextScreen());
        // With maintenance off, routing falls through to the login type.
        details.put("is_maintenance", false);

        // login type, signed in (and first_open), autologin, next screen
        String[][] cases = {{"playlist", "true", "true", "MainActivity"}, {"single_stream", "false", "false", "SelectPlayerActivity"},
                {"videos", "false", "false", "SelectPlayerActivity"}, {"one_ui", "true", "true", "SelectPlayerActivity"},
                {"stream", "false", "false", "SelectPlayerActivity"}, {"none", "false", "true", "SelectPlayerActivity"}};
        // Each row is {login_type, signed in and first_open, autologin, expected screen}. Only
        // playlist with is_login true reaches MainActivity. one_ui with both true, none with
        // autologin, and every signed-out row go to the chooser.
        for (String[] c : cases) {
            // is_login and first_open both take column 1, so every row is either signed in on a
            // first open or signed out.
            prefs().edit().putString("login_type", c[0]).putBoolean("is_login", c[1].equals("true")).putBoolean("first_open", Boolean.parseBoolean(c[1]))
                    .putBoolean("autologin", Boolean.parseBoolean(c[2])).commit();
            LauncherActivity launcher = open(LauncherActivity.class);
            // c[0] is the failure message, naming the row that failed.
            assertEquals(c[0], c[3], nextScreen());
            // a signed-in start plays the intro clip it prepared
            assertEquals(c[1].equals("true") ? "intro" : null, launcher.introPlayer == null ? null
                    : launcher.introPlayer.isPlaying() ? launcher.introPlayer.mediaSourceFactory.dataSource.dataSpec.url : "not playing");
        }
        // showedToast looks at every toast shown during the test, so the single_stream row's toast
        // is still found after later rows.
        assertTrue(ShadowToast.showedToast("Single stream is not part of this app"));
    }

    @Test
    public void withoutNetworkOrServerTheConnectionDialogShowsAndTryAgainPassesOnceTheServerAnswers() {
        online(false);
        LauncherActivity launcher = open(LauncherActivity.class);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The top text of the dialog's view tree is the connection_not_found message.
        assertTrue(texts(dialog.getWindow().getDecorView()).startsWith(launcher.getString(R.string.connection_not_found)));
        // The negative button finishes the launcher; waitFor polls because the finish can come
        // after posted work.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(launcher::isFinishing);

        open(LauncherActivity.class);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The network is back, but server_url points at port 1 on loopback, so the retry reaches
        // no server.
        online(true);
        String panel = prefs().getString("server_url", "");
        prefs().edit().putString("server_url", "http://127.0.0.1:1/api.php").commit();
        // Try again restarts LauncherActivity. When the server still fails to answer, a new dialog
        // appears, which is told apart from the first by identity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        follow(LauncherActivity.class); // the server doesn't answer: the dialog again
        AlertDialog first = dialog;
        waitFor(() -> ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog().isShowing());
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();

        // Restoring the saved URL lets the next retry pass through to the chooser.
        prefs().edit().putString("server_url", panel).commit();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        follow(LauncherActivity.class);
        follow(SelectPlayerActivity.class);
    }

    @Test
    public void offlineWithTheStoredCopyRoutesAsOnlineDid() throws Exception {
        // The first start is online with maintenance on, and it stores the details. After the
        // server turns maintenance off and the network is removed, the launcher still routes to
        // maintenance, so the offline route comes from the stored copy.
        server.data.getJSONObject("app").put("is_maintenance", true);
        open(LauncherActivity.class);
        assertEquals("DialogActivity:maintenance", nextScreen());
        server.data.getJSONObject("app").put("is_maintenance", false);
        online(false);
        open(LauncherActivity.class);
        assertEquals("DialogActivity:maintenance", nextScreen());
    }

    @Test
    public void noticesActOnTheirButtonsAndOtherwiseRouteByLoginType() throws Exception {
        // Version 40 routes to the upgrade notice, which appears as a dialog containing
        // cannot_update_apps_ver.
        server.data.getJSONObject("app").put("is_app_update", true).put("app_update_version", 40);
        open(LauncherActivity.class);
        DialogActivity notice = follow(DialogActivity.class);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(notice.getString(R.string.cannot_update_apps_ver)));
        // On the upgrade notice, ll_dialog_vpn opens the download link as an ACTION_VIEW intent,
        // and the retry text restarts LauncherActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_dialog_vpn).performClick();
        Intent link = nextStarted();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(server.baseUrl() + "/download/app.apk", link.getDataString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_retry).performClick();
        assertEquals(LauncherActivity.class.getName(), nextStarted().getComponent().getClassName());

        // With from "vpn" the same button opens the system VPN settings, and the notice stays
        // open.
        Activity vpn = open(new Intent(app(), DialogActivity.class).putExtra("from", "vpn"));
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_dialog_vpn).performClick();
        assertEquals(android.provider.Settings.ACTION_VPN_SETTINGS, nextStarted().getAction());
        assertTrue(!vpn.isFinishing());

        // An empty from shows no notice and routes by login type. With no login it goes to the
        // chooser; stream with autologin on and first_open off goes to MainActivity.
        open(new Intent(app(), DialogActivity.class).putExtra("from", ""));
        follow(SelectPlayerActivity.class);
        prefs().edit().putString("login_type", "stream").putBoolean("first_open", false).putBoolean("autologin", true).commit();
        open(new Intent(app(), DialogActivity.class).putExtra("from", ""));
        follow(MainActivity.class);
    }
}
