package lantevik.streambox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import database.AsyncLoader;
import lantevik.streambox.activity.MainActivity;
import lantevik.streambox.activity.SignInActivity;
import model.StreamItem;
import task.LoginTask;

@RunWith(RobolectricTestRunner.class)
public class PlaylistTest extends AppTestBase {

    @Test
    public void playlistSignInStoresThePlaylistAndReachesItsHome() {
        MainActivity home = signIn("playlist", "alice", "secret");
        assertEquals("alice | Live TV | Movies | Notifications | Profile | Settings |", texts(home));
        assertEquals("playlist", prefs().getString("login_type", ""));
        AsyncLoader db = new AsyncLoader(app());
        assertEquals(List.of("News", "Sports"), db.getPlaylistCategories("live"));
        assertEquals(List.of("Drama", "Comedy"), db.getPlaylistCategories("movie"));
        assertEquals(25, db.getPlaylist("movie", "", 100, 0).size());
    }

    @Test
    public void aWrongPasswordIsRefused() {
        SignInActivity form = open(new Intent(app(), SignInActivity.class).putExtra("from", "playlist"));
        form.hostInput.setText(server.baseUrl());
        form.usernameInput.setText("alice");
        form.passwordInput.setText("wrong");
        form.findViewById(R.id.btn_add_user).performClick();
        waitFor(() -> "Wrong username or password".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(new AsyncLoader(app()).getPlaylistCategories("live").isEmpty());
    }

    @Test
    public void aMovieLineIsStoredAsAMovieAndALiveLineAsLive() {
        AsyncLoader db = new AsyncLoader(app());
        db.replacePlaylist(LoginTask.parsePlaylist("#EXTM3U\n"
                + "#EXTINF:-1 tvg-name=\"Blue River\" group-title=\"Drama\",Blue River\nhttp://host/movie/u/p/104.mp4\n"
                + "#EXTINF:-1 tvg-name=\"Arena, Live\" group-title=\"Sports\",Arena Sports\nhttp://host/live/u/p/24.ts\n"));
        StreamItem movie = db.getPlaylist("movie", "", 10, 0).get(0);
        StreamItem live = db.getPlaylist("live", "", 10, 0).get(0);
        assertEquals("Blue River|Drama|http://host/movie/u/p/104.mp4", movie.name + "|" + movie.categoryId + "|" + movie.streamUrl);
        assertEquals("Arena Sports|Sports|http://host/live/u/p/24.ts", live.name + "|" + live.categoryId + "|" + live.streamUrl);
        assertEquals(1, db.getPlaylist("live", "", 10, 0).size());
    }
}
