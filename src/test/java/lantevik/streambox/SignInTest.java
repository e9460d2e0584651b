package lantevik.streambox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lantevik.streambox.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class SignInTest extends AppTestBase {

    @Test
    public void formSignsInAndReachesHome() {
        MainActivity home = signIn("xui", "alice", "secret");
        assertTrue(texts(home), texts(home).startsWith("alice"));
        assertEquals("one_ui", prefs().getString("login_type", ""));
        assertEquals("Active", prefs().getString("status", ""));
    }
}
