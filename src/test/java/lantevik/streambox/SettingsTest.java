/*
 * Drives the settings hub and its sub-screens after an XUI sign-in. Each test finds hub entries by
 * their visible text and opens or acts on them. It then follows the screen that was started,
 * changes its controls, saves, reopens it and checks the stored values. Several tests go further
 * and open a browser screen to check that the stored value changes what it loads or plays. `hub()`
 * has to come first in each test, since it signs in and reaches the hub every other helper works
 * on.
 */
package lantevik.streambox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import database.AsyncLoader;
import lantevik.streambox.activity.LiveTvActivity;
import lantevik.streambox.activity.MovieActivity;
import lantevik.streambox.activity.LauncherActivity;
import lantevik.streambox.activity.SelectPlayerActivity;
import lantevik.streambox.activity.WebActivity;
import lantevik.streambox.activity.setting.SettingActivity;
import lantevik.streambox.activity.setting.SettingFormatActivity;
import lantevik.streambox.activity.setting.SettingGeneralActivity;
import lantevik.streambox.activity.setting.SettingMultiScreenActivity;
import lantevik.streambox.activity.setting.SettingUIActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTestBase {

    /**
     * Opens Settings from the screen that `signIn` returns and hands back the hub activity it
     * starts.
     */
    private static SettingActivity hub() {
        click(signIn("xui", "alice", "secret"), "Settings");
        return follow(SettingActivity.class);
    }

    private static <T extends Activity> T enter(SettingActivity hub, String title, Class<T> screen) {
        click(hub, title);
        return follow(screen);
    }

    /**
     * `findViewsWithText` matches any view whose text contains the title, ignoring case. For
     * example, "Clean cache" finds a view reading "Clean cache\n50 KB". `found` is not cleared
     * between polls, so matches can pile up, but the first one found is returned.
     */
    private static TextView entry(Activity screen, String title) {
        ArrayList<View> found = new ArrayList<>();
        waitFor(() -> {
            screen.getWindow().getDecorView().findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
        return (TextView) found.get(0);
    }

    private static void click(Activity screen, String title) {
        entry(screen, title).performClick();
    }

    private static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    /**
     * Taps a tile that opens a list dialog, then clicks the entry at `index` in the most recent
     * dialog.
     */
    private static void pick(Activity screen, int tile, int index) {
        tap(screen, tile);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, index, index);
    }

    /**
     * Returns the resource id the screen's image drawable was created from, so it can be compared
     * with `R.drawable` constants.
     */
    private static int image(Activity screen) {
        return shadowOf(((ImageView) screen.findViewById(R.id.iv_screen)).getDrawable()).getCreatedFromResId();
    }

    private static boolean checked(Activity screen, int id) {
        return ((CompoundButton) screen.findViewById(id)).isChecked();
    }

    @Test
    public void hubEntriesDoWhatTheySay() {
        // The about URL is stored before the hub opens, so the About screen is expected to load
        // this address.
        prefs().edit().putString("about_url", server.baseUrl() + "/about").commit();
        SettingActivity hub = hub();
        for (Object[] entry : new Object[][]{{"General", SettingGeneralActivity.class}, {"Multi-screen", SettingMultiScreenActivity.class},
                {"User interface", SettingUIActivity.class}, {"URL", SettingFormatActivity.class}}) {
            // Each listed entry has to open its own screen, and that screen's back button has to
            // finish it.
            Activity screen = enter(hub, (String) entry[0], (Class<? extends Activity>) entry[1]);
            tap(screen, R.id.iv_back);
            assertTrue(screen.isFinishing());
        }
        WebActivity about = enter(hub, "About", WebActivity.class);
        assertEquals(server.baseUrl() + "/about", shadowOf(about.webView).getLastLoadedUrl());
        click(hub, "Version");
        assertEquals("Version 3.2", ShadowToast.getTextOfLatestToast());
        click(hub, "Favourite");
        assertEquals("Favourite is not part of this app", ShadowToast.getTextOfLatestToast());
        click(hub, "Clear user data");
        // Clearing user data has to leave the saved-user store empty.
        assertEquals(0, new AsyncLoader(app()).getUsers().size());
    }

    @Test
    public void cleanCacheEmptiesTheCache() throws Exception {
        File cached = new File(app().getCacheDir(), "images/poster.jpg");
        cached.getParentFile().mkdirs();
        // 51200 bytes is 50 × 1024, which is why the hub entry reads "50 KB".
        Files.write(cached.toPath(), new byte[51200]);
        SettingActivity hub = hub();
        assertEquals("Clean cache\n50 KB", entry(hub, "Clean cache").getText().toString());
        click(hub, "Clean cache");
        // The size is refreshed after cleaning, so the test waits for "0 B" and then checks that
        // the `images` folder is gone.
        waitFor(() -> entry(hub, "Clean cache").getText().toString().equals("Clean cache\n0 B"));
        assertFalse(cached.getParentFile().exists());
    }

    @Test
    public void logOutSendsTheNextStartToTheChooser() {
        SettingActivity hub = hub();
        // After logging out, both the logout itself and a new start through `LauncherActivity`
        // have to land on the player chooser.
        click(hub, "Log out");
        follow(SelectPlayerActivity.class);
        open(LauncherActivity.class);
        follow(SelectPlayerActivity.class);
    }

    @Test
    public void formatSavesAndCloses() {
        SettingActivity hub = hub();
        SettingFormatActivity format = enter(hub, "URL", SettingFormatActivity.class);
        tap(format, R.id.rb_live_ts);
        tap(format, R.id.btn_save);
        assertTrue(format.isFinishing());
        // Reopening the URL screen shows whether the live TS choice was stored and not just
        // checked on screen.
        assertTrue(checked(enter(hub, "URL", SettingFormatActivity.class), R.id.rb_live_ts));
        // the live browser plays in the stored format
        LiveTvActivity live = open(LiveTvActivity.class);
        waitFor(() -> !live.channels.isEmpty());
        clickItem(live.channelList, 0);
        // Channel 1 plays with a `.ts` ending because of the stored format.
        assertTrue(nextStarted().getDataString().endsWith("/1.ts"));
    }

    @Test
    public void generalSavesItsValues() {
        SettingActivity hub = hub();
        SettingGeneralActivity general = enter(hub, "General", SettingGeneralActivity.class);
        ((TextView) general.findViewById(R.id.ed_extension)).setText("mkv");
        // Picks entry 3 of the movie limit list, entry 0 of the live limit list and entry 4 of the
        // refresh list. The expected text in `shown` reads them back as 50, 10 and 24 Hours.
        pick(general, R.id.ll_add_movie_limit, 3);
        pick(general, R.id.ll_add_live_limit, 0);
        pick(general, R.id.ll_add_data_hours, 4);
        String shown = "mkv | Movie limit | 50 | Live limit | 10 | Refresh data every | 24 Hours";
        assertTrue(texts(general), texts(general).contains(shown));
        tap(general, R.id.cv_categories);
        tap(general, R.id.cv_use_exoplayer);
        tap(general, R.id.btn_save);
        general = enter(hub, "General", SettingGeneralActivity.class);
        assertTrue(texts(general), texts(general).contains(shown));
        // After one tap each, categories and ExoPlayer are expected checked, and EPG, which was
        // not touched, unchecked.
        assertTrue(!checked(general, R.id.cv_epg) && checked(general, R.id.cv_categories) && checked(general, R.id.cv_use_exoplayer));
        // the movie browser's pages hold the stored limit: all 25 movies on the first (20 by default)
        MovieActivity movies = open(MovieActivity.class);
        waitFor(() -> !movies.movies.isEmpty());
        assertEquals(25, movies.movies.size());
    }

    @Test
    public void multiScreenSavesItsValues() {
        SettingActivity hub = hub();
        SettingMultiScreenActivity multi = enter(hub, "Multi-screen", SettingMultiScreenActivity.class);
        // Picking entry 1 of the screen image list has to show `ic_multi_screen_2` at once and
        // keep it after saving.
        pick(multi, R.id.ll_add_screen_image, 1);
        assertEquals(R.drawable.ic_multi_screen_2, image(multi));
        tap(multi, R.id.cv_screen);
        tap(multi, R.id.btn_save);
        multi = enter(hub, "Multi-screen", SettingMultiScreenActivity.class);
        // One tap on `cv_screen` before saving is expected to leave it unchecked when the screen
        // is reopened.
        assertFalse(checked(multi, R.id.cv_screen));
        assertEquals(R.drawable.ic_multi_screen_2, image(multi));
    }

    @Test
    public void interfaceSavesItsBoxesAndThemePage() {
        // The theme value is set before the hub opens, so the UI screen starts with it.
        prefs().edit().putInt("is_theme", 1).commit();
        SettingActivity hub = hub();
        SettingUIActivity ui = enter(hub, "User interface", SettingUIActivity.class);
        int[] boxes = {R.id.cv_blur, R.id.cv_image_blur, R.id.cv_card_title, R.id.cv_cast, R.id.cv_download, R.id.cv_subtitle, R.id.cv_vr};
        // Taps only the boxes at even indices 0, 2, 4 and 6, which are blur, card title, download
        // and VR.
        for (int i = 0; i < boxes.length; i += 2) tap(ui, boxes[i]);
        tap(ui, R.id.btn_save);
        // Taps the body entry after saving. The last check expects the body text in white when the
        // screen is reopened.
        tap(ui, R.id.tv_body);
        ui = enter(hub, "User interface", SettingUIActivity.class);
        // Expects the odd-index boxes checked and the tapped even-index ones unchecked.
        for (int i = 0; i < boxes.length; i++) assertEquals(i % 2 == 1, checked(ui, boxes[i]));
        assertEquals(app().getColor(R.color.white), ui.body_text.getCurrentTextColor());
    }
}
