package lantevik.streambox;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import config.AppConfig;
import lantevik.streambox.activity.MainActivity;
import lantevik.streambox.activity.SignInActivity;
import stubserver.StubServer;

/**
 * Runs the app against the server stand-in: the panel URL points at it, and screens are followed
 * as the app opens them.
 */
public abstract class AppTestBase {

    protected static StubServer server;

    @Before
    public void pointAtServer() throws Exception {
        if (server == null) server = StubServer.start(0, Path.of("stubs/server/data.json"));
        server.reset();
        AppConfig.isAppUpdate = false;
        AppConfig.contentItems.clear();
        AppConfig.recreateSettings = false;
        AppConfig.recreateHome = false;
        prefs().edit().putString("server_url", server.baseUrl() + "/api.php").commit();
    }

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static SharedPreferences prefs() {
        return app().getSharedPreferences("streambox_sph", Context.MODE_PRIVATE);
    }

    /** Lets the main looper and the clock run until the condition holds (background tasks are real threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next screen the app starts. */
    protected static Intent nextStarted() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Starts a screen as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static <T extends Activity> T open(Class<T> screen) {
        return open(new Intent(app(), screen));
    }

    /** Waits for the next screen the app starts, asserts its class, and opens it. */
    protected static <T extends Activity> T follow(Class<T> expected) {
        Intent intent = nextStarted();
        if (!intent.getComponent().getClassName().equals(expected.getName())) {
            fail("expected " + expected.getSimpleName() + " but " + intent.getComponent().getClassName() + " started");
        }
        return open(intent);
    }

    /** Signs in through the sign-in form as a user would (from = xui, stream or playlist) and returns home. */
    protected static MainActivity signIn(String from, String username, String password) {
        SignInActivity form = open(new Intent(app(), SignInActivity.class).putExtra("from", from));
        form.hostInput.setText(server.baseUrl());
        form.usernameInput.setText(username);
        form.passwordInput.setText(password);
        form.findViewById(R.id.btn_add_user).performClick();
        return follow(MainActivity.class);
    }

    /** Clicks a list's entry as a user would. */
    protected static void clickItem(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The texts a user sees on the screen, in layout order. */
    protected static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString().trim();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
