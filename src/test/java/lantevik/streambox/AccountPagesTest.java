/*
 * Robolectric tests that drive the app from the launcher through sign-in to home, then check the
 * account pages. They cover the notifications list and a chosen note's web page, the empty list,
 * the profile's account details and status, and the web page with its title and progress bar. Each
 * test starts from a launch and uses the inherited server, preference and navigation helpers.
 */
package lantevik.streambox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TimeZone;

import lantevik.streambox.activity.LauncherActivity;
import lantevik.streambox.activity.MainActivity;
import lantevik.streambox.activity.NotificationsActivity;
import lantevik.streambox.activity.NotificationsWebActivity;
import lantevik.streambox.activity.ProfileActivity;
import lantevik.streambox.activity.SelectPlayerActivity;
import lantevik.streambox.activity.WebActivity;

@RunWith(RobolectricTestRunner.class)
public class AccountPagesTest extends AppTestBase {

    /** Home after a start that loaded the app's details, signed in as alice. */
    private static MainActivity home() {
        // Starts the app, follows to the login chooser the launcher opens, then signs in with the
        // xui login type as alice.
        open(LauncherActivity.class);
        follow(SelectPlayerActivity.class);
        return signIn("xui", "alice", "secret");
    }

    private static void openEntry(MainActivity home, String title) {
        // Clicks each child of the home list whose text equals the title; every child is cast to a
        // TextView, so the list must hold only text views.
        for (int i = 0; i < ((android.view.ViewGroup) home.findViewById(R.id.ll_home)).getChildCount(); i++) {
            android.widget.TextView entry = (android.widget.TextView) ((android.view.ViewGroup) home.findViewById(R.id.ll_home)).getChildAt(i);
            if (entry.getText().toString().equals(title)) entry.performClick();
        }
    }

    @Test
    public void notificationsListThePanelsNotesAndTheChosenOneShows() {
        MainActivity home = home();
        openEntry(home, "Notifications");
        NotificationsActivity list = follow(NotificationsActivity.class);
        // The list ends with the panel's two notes in order. Clicking index 1 picks the second,
        // whose HTML is then checked in the web view's loaded data.
        assertTrue(texts(list).endsWith("Welcome | Maintenance window |"));
        clickItem(list.recyclerView, 1);
        NotificationsWebActivity page = follow(NotificationsWebActivity.class);
        String html = shadowOf((WebView) page.findViewById(R.id.wv_content)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<div><p>The service pauses on Sunday at 02:00.</p></div>"));
    }

    @Test
    public void withoutNotificationsTheEmptyViewShows() throws Exception {
        // The served notifications are emptied before home() runs the start, so the list screen
        // falls back to its empty container.
        server.data.getJSONObject("app").put("notifications", new JSONArray());
        openEntry(home(), "Notifications");
        NotificationsActivity list = follow(NotificationsActivity.class);
        assertEquals(View.GONE, list.recyclerView.getVisibility());
        assertEquals(View.VISIBLE, list.emptyContainer.getVisibility());
    }

    @Test
    public void profileShowsTheSignedInAccountAndItsStatus() {
        // UTC keeps the formatted expiry date at 01 Jan 2100 whatever the machine's zone.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        openEntry(home(), "Profile");
        ProfileActivity profile = follow(ProfileActivity.class);
        String shown = texts(profile);
        assertTrue(shown, shown.contains("alice") && shown.contains("0 / 2") && shown.contains("01 Jan 2100"));
        assertEquals(View.VISIBLE, profile.activeStatusView.getVisibility());

        // commit writes at once, so the freshly opened profile reads Expired, hides the active
        // badge and shows the status text.
        prefs().edit().putString("status", "Expired").commit();
        profile = open(ProfileActivity.class);
        assertEquals(View.GONE, profile.activeStatusView.getVisibility());
        assertEquals("Expired", profile.statusView.getText().toString());
    }

    @Test
    public void webPageLoadsTheAboutPageWithItsTitle() {
        open(LauncherActivity.class);
        follow(SelectPlayerActivity.class);
        WebActivity web = open(new Intent(app(), WebActivity.class).putExtra("web_url", prefs().getString("about_url", ""))
                .putExtra("page_title", "About"));
        // The about_url stored during the start points at the test server's /about page.
        assertEquals(server.baseUrl() + "/about", shadowOf(web.webView).getLastLoadedUrl());
        assertTrue(texts(web).contains("About"));
        // Progress 100 is fed by hand to the chrome client, which must then hide the bar.
        web.webView.getWebChromeClient().onProgressChanged(web.webView, 100);
        assertEquals(View.GONE, web.findViewById(R.id.pb_web).getVisibility());
    }
}
