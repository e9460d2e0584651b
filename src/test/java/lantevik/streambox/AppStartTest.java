/*
 * Checks what the application does when it starts and what the splash screen does. The first test
 * reads the private preference file written when the application was first created. It then edits
 * one value and calls onCreate again to show the value survives a second start. It also lists the
 * SQLite tables and checks the push-notification app id. The second test runs a table of theme and
 * page pairs through the splash screen, checking the background it picks and that it hands off to
 * the launcher exactly once.
 */
package lantevik.streambox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Looper;

import androidx.nemosofts.theme.ThemeEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import database.AsyncLoader;
import lantevik.streambox.activity.LauncherActivity;
import lantevik.streambox.activity.MyApplication;
import lantevik.streambox.activity.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends AppTestBase {

    @Test
    public void firstRunSeedsPreferencesOnceAndCreatesTheSchema() {
        // Robolectric creates the application and runs its onCreate before the test body, so the
        // values read below come from that first start.
        MyApplication application = (MyApplication) RuntimeEnvironment.getApplication();
        SharedPreferences seeded = application.getSharedPreferences(application.getString(R.string.preference_file_private), Context.MODE_PRIVATE);
        assertEquals("YOUR_USERNAME", seeded.getString(application.getString(R.string.key_mysql_username), null));
        // The default passed here is true, so reading false shows the first start wrote the flag.
        assertFalse(seeded.getBoolean(application.getString(R.string.first_time_playlist_in), true));

        // commit writes synchronously, so the edited value is stored before onCreate runs a second
        // time.
        seeded.edit().putString(application.getString(R.string.key_mysql_username), "kept").commit();
        application.onCreate(); // the next start
        // The username is still "kept" after the second start, so the seeding does not overwrite a
        // value that already exists.
        assertEquals("kept", seeded.getString(application.getString(R.string.key_mysql_username), null));

        List<String> tables = new ArrayList<>();
        // sqlite_master lists every table of the database opened through AsyncLoader;
        // try-with-resources closes the cursor even if a read fails.
        try (Cursor cursor = new AsyncLoader(application).getReadableDatabase().rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'", null)) {
            while (cursor.moveToNext()) tables.add(cursor.getString(0));
        }
        // containsAll allows extra tables, and the message prints the full list on failure.
        assertTrue(tables.toString(), tables.containsAll(List.of("tbl_dns_xui", "tbl_dns_stream", "tbl_users")));
        // appId is a static field of the OneSignal SDK, so this shows start-up set it from the
        // string resource.
        assertEquals(application.getString(R.string.onesignal_app_id), com.onesignal.OneSignal.appId);
    }

    @Test
    public void splashTakesTheThemeBackgroundAndMovesOnToLauncherOnce() {
        // Each row is {is_theme value, theme page given to ThemeEngine, expected background
        // drawable}. For example, is_theme 2 with page 0 expects gradient 4, and is_theme 0 with
        // page 0 expects gradient 6.
        int[][] cases = {{2, 0, R.drawable.bg_animation_gradient_4}, {3, 1, R.drawable.bg_animation_gradient_5},
                {0, 1, R.drawable.bg_animation_gradient_1}, {1, 2, R.drawable.bg_animation_gradient_2},
                {0, 3, R.drawable.bg_animation_gradient_3}, {0, 0, R.drawable.bg_animation_gradient_6}};
        for (int[] c : cases) {
            prefs().edit().putInt("is_theme", c[0]).commit();
            new ThemeEngine(app()).setThemePage(c[1]);
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // getCreatedFromResId reports which drawable resource the background was inflated
            // from.
            assertEquals(c[2], shadowOf(splash.findViewById(R.id.main_layout).getBackground()).getCreatedFromResId());
            // Moving the main looper's clock forward three seconds runs the hand-off the splash
            // screen posted with a delay.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(LauncherActivity.class.getName(), next.getComponent().getClassName());
            // The started-activity queue belongs to the application and is shared by all rows.
            // Draining it to null here proves a single launcher start and keeps this row's start
            // from reaching the next row.
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            assertTrue(splash.isFinishing());
        }
    }
}
