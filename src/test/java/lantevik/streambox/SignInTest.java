/*
 * Covers the routes into the app: the player chooser, the sign-in form, device-linked users, saved
 * users and the automatic sign-in on a later start. `opened` turns the activity a list tap starts
 * into a short "Class:from" string, so each chooser entry's destination is checked in one line.
 * The form tests first send bad input and then expect toasts, no started activity and no stored
 * user. The later-start test changes the server's user data between two launches.
 */
package lantevik.streambox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import lantevik.streambox.activity.LauncherActivity;
import lantevik.streambox.activity.MainActivity;
import lantevik.streambox.activity.SelectPlayerActivity;
import lantevik.streambox.activity.SignInActivity;
import lantevik.streambox.activity.SignInDeviceActivity;
import lantevik.streambox.activity.UsersListActivity;

@RunWith(RobolectricTestRunner.class)
public class SignInTest extends AppTestBase {

    /**
     * Clicks a list row and describes the next started activity, or returns null when none
     * started. For example, the short class name ".activity.SignInActivity" with extra from="xui"
     * becomes "SignInActivity:xui".
     */
    private static String opened(RecyclerView list, int position) {
        clickItem(list, position);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getShortClassName().replace(".activity.", "") + ":" + next.getStringExtra("from");
    }

    @Test
    public void chooserOffersTheEnabledChoicesAndOpensTheChosenOne() {
        // With `select_stream` false, the chooser is expected to list the seven entries shown in
        // the next check.
        prefs().edit().putBoolean("select_stream", false).commit();
        SelectPlayerActivity chooser = open(SelectPlayerActivity.class);
        assertEquals("XUI | Playlist | Device ID | Single stream | Login code | Multi-playlist | Local storage |", texts(chooser));
        RecyclerView list = chooser.findViewById(R.id.player_recyclerView);
        assertEquals("SignInActivity:xui", opened(list, 0));
        assertEquals("SignInActivity:playlist", opened(list, 1));
        assertEquals("SignInDeviceActivity:null", opened(list, 2));
        // The single-stream entry starts nothing and only shows a toast.
        assertNull(opened(list, 3));
        assertTrue(ShadowToast.showedToast("Single stream is not part of this app"));
        assertEquals("SignInDeviceActivity:null", opened(list, 4));
        assertEquals("UsersListActivity:null", opened(list, 5));
        chooser.onBackPressed();
        // Back on the chooser is expected to open a dialog instead of closing the screen.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void firstRunGoesFromTheChooserThroughTheFormToHome() {
        SelectPlayerActivity chooser = open(SelectPlayerActivity.class);
        // Row 1 is the Playlist entry, so the form opens as a playlist sign-in.
        clickItem(chooser.findViewById(R.id.player_recyclerView), 1);
        SignInActivity form = follow(SignInActivity.class);
        form.hostInput.setText(server.baseUrl());
        form.usernameInput.setText("alice");
        form.passwordInput.setText("secret");
        form.findViewById(R.id.btn_add_user).performClick();
        // `frameLayout` becomes visible as soon as the form is sent. The failure test below
        // expects it to stay gone when a field is empty.
        assertEquals(View.VISIBLE, form.findViewById(R.id.frameLayout).getVisibility());
        MainActivity home = follow(MainActivity.class);
        assertEquals("alice | Live TV | Movies | Series | Notifications | Profile | Settings |", texts(home));
        // A playlist sign-in is stored as login type "stream", and the username is stored encoded,
        // so it is read back through `PrefsHelper.decodeText`.
        assertEquals("stream", prefs().getString("login_type", ""));
        assertEquals("Active", prefs().getString("status", ""));
        assertEquals("alice", new prefs.PrefsHelper(app()).decodeText(prefs().getString("username", "")));
    }

    @Test
    public void formRefusesAnEmptyFieldWrongCredentialsAndClosedAccounts() {
        SignInActivity form = open(new Intent(app(), SignInActivity.class).putExtra("from", "xui"));
        form.hostInput.setText(server.baseUrl());
        form.usernameInput.setText("alice");
        form.findViewById(R.id.btn_add_user).performClick();
        // An empty password is refused with a toast before `frameLayout` is shown.
        assertEquals("Password is empty", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, form.findViewById(R.id.frameLayout).getVisibility());

        // Each row holds a username, a password and the toast the server's answer should produce:
        // wrong password, expired account, banned account.
        String[][] refusals = {{"alice", "wrong", "Wrong username or password"}, {"bob", "hunter2", "Expired"}, {"carol", "banned", "Banned"}};
        for (String[] refusal : refusals) {
            form.usernameInput.setText(refusal[0]);
            form.passwordInput.setText(refusal[1]);
            form.findViewById(R.id.btn_add_user).performClick();
            waitFor(() -> refusal[2].equals(ShadowToast.getTextOfLatestToast()));
            // After each refusal the sign-in layout stays visible, so the same form can be tried
            // again.
            assertEquals(View.VISIBLE, form.findViewById(R.id.ll_sign_in).getVisibility());
        }
        // No screen may have been started and no user saved after all the refusals.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(new database.AsyncLoader(app()).getUsers().isEmpty());
    }

    @Test
    public void aUserLinkedToThisDeviceSignsIn() {
        // The device screen lists only users linked to the current `ANDROID_ID`. "other-device"
        // has none, so the empty container appears.
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "other-device");
        SignInDeviceActivity empty = open(SignInDeviceActivity.class);
        waitFor(() -> empty.emptyContainer.getVisibility() == View.VISIBLE);

        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "test-device");
        SignInDeviceActivity screen = open(SignInDeviceActivity.class);
        waitFor(() -> screen.deviceList.size() == 1);
        assertTrue(texts(screen), texts(screen).contains("ID - test-device") && texts(screen).endsWith("alice |"));
        clickItem(screen.deviceRecycler, 0);
        follow(MainActivity.class);
    }

    @Test
    public void aSavedUserSignsInFromTheUsersList() {
        signIn("xui", "alice", "secret");
        // Clearing the preferences drops the signed-in state but keeps the saved user, which the
        // users list then offers.
        prefs().edit().clear().commit();
        UsersListActivity users = open(UsersListActivity.class);
        waitFor(() -> users.usersList.size() == 1);
        clickItem(users.usersRecycler, 0);
        follow(MainActivity.class);
        // A user picked from the saved list is stored with login type "one_ui".
        assertEquals("one_ui", prefs().getString("login_type", ""));
    }

    @Test
    public void theNextStartSignsInAgainUntilTheAccountExpires() throws Exception {
        signIn("xui", "alice", "secret");
        open(LauncherActivity.class);
        follow(MainActivity.class);
        // Setting the first user's `exp_date` to this value makes the next launch go to the
        // chooser instead of home, which the next two lines check.
        server.data.getJSONArray("users").getJSONObject(0).put("exp_date", 946684800);
        open(LauncherActivity.class);
        follow(SelectPlayerActivity.class);
    }
}
