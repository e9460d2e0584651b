/*
 * Covers the M3U playlist login. Sign-in stores the parsed playlist in the local database through
 * AsyncLoader, and the playlist live TV and movie screens read it back by type and group. The
 * category row here is All, Search and then the groups, and the tests move through pages with the
 * btn_down and btn_up buttons instead of scrolling. Database checks call getPlaylistCategories and
 * getPlaylist on AsyncLoader directly. One test replaces the stored playlist by hand to reach an
 * adult group and an empty type.
 */
package lantevik.streambox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import database.AsyncLoader;
import lantevik.streambox.activity.MainActivity;
import lantevik.streambox.activity.PlaylistLiveTvActivity;
import lantevik.streambox.activity.PlaylistMovieActivity;
import lantevik.streambox.activity.SignInActivity;
import model.StreamItem;
import task.LoadStreamsTask;
import task.LoginTask;

/** On a landscape phone: paging needs a scroll. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
public class PlaylistTest extends AppTestBase {

    /** Opens home's entry (0 Live TV, 1 Movies). */
    private static <T extends Activity> T enter(MainActivity home, int entry, Class<T> screen) {
        ((ViewGroup) home.findViewById(R.id.ll_home)).getChildAt(entry).performClick();
        // follow fails unless the started screen has the expected class, then opens it.
        return follow(screen);
    }

    @Test
    public void playlistSignInStoresThePlaylistAndReachesItsHome() {
        // A from value of "playlist" makes the form log in as a playlist user against the stub
        // server.
        MainActivity home = signIn("playlist", "alice", "secret");
        // Home shows the username and only the Live TV and Movies entries, with no series entry.
        assertEquals("alice | Live TV | Movies | Notifications | Profile | Settings |", texts(home));
        assertEquals("playlist", prefs().getString("login_type", ""));
        AsyncLoader db = new AsyncLoader(app());
        // Each type gets one category per group title, in playlist order.
        assertEquals(List.of("News", "Sports"), db.getPlaylistCategories("live"));
        assertEquals(List.of("Drama", "Comedy"), db.getPlaylistCategories("movie"));
        // All 25 movie lines are stored; asking for 100 is above that, so none are cut.
        assertEquals(25, db.getPlaylist("movie", "", 100, 0).size());
    }

    @Test
    public void aWrongPasswordIsRefused() {
        SignInActivity form = open(new Intent(app(), SignInActivity.class).putExtra("from", "playlist"));
        form.hostInput.setText(server.baseUrl());
        form.usernameInput.setText("alice");
        form.passwordInput.setText("wrong");
        form.findViewById(R.id.btn_add_user).performClick();
        // Login runs on a background thread, so this polls until the refusal toast appears.
        waitFor(() -> "Wrong username or password".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login stores no categories.
        assertTrue(new AsyncLoader(app()).getPlaylistCategories("live").isEmpty());
    }

    @Test
    public void aMovieLineIsStoredAsAMovieAndALiveLineAsLive() {
        AsyncLoader db = new AsyncLoader(app());
        // Each #EXTINF line pairs with the URL line after it. The stored name is the text after
        // the attribute list, so "Arena Sports" is used and the comma inside the quoted tvg-name
        // does not split it. group-title becomes categoryId, and the /movie/ or /live/ path sets
        // the type.
        db.replacePlaylist(LoginTask.parsePlaylist("#EXTM3U\n"
                + "#EXTINF:-1 tvg-name=\"Blue River\" group-title=\"Drama\",Blue River\nhttp://host/movie/u/p/104.mp4\n"
                + "#EXTINF:-1 tvg-name=\"Arena, Live\" group-title=\"Sports\",Arena Sports\nhttp://host/live/u/p/24.ts\n"));
        StreamItem movie = db.getPlaylist("movie", "", 10, 0).get(0);
        StreamItem live = db.getPlaylist("live", "", 10, 0).get(0);
        assertEquals("Blue River|Drama|http://host/movie/u/p/104.mp4", movie.name + "|" + movie.categoryId + "|" + movie.streamUrl);
        assertEquals("Arena Sports|Sports|http://host/live/u/p/24.ts", live.name + "|" + live.categoryId + "|" + live.streamUrl);
        // Only one live item exists, so the movie line was not also stored as live.
        assertEquals(1, db.getPlaylist("live", "", 10, 0).size());
    }

    @Test
    public void liveTvOpensOnAllPagesFiltersByGroupAndPlays() {
        PlaylistLiveTvActivity live = enter(signIn("playlist", "alice", "secret"), 0, PlaylistLiveTvActivity.class);
        waitFor(() -> live.streams.size() == 20);
        // Positions are 0 All, 1 Search, 2 News and 3 Sports.
        assertEquals("All | Search | News | Sports |", texts(live.categoryRecyclerView));
        assertTrue(live.categoryRecyclerView.findViewHolderForAdapterPosition(0).itemView.isSelected());
        // btn_down loads the second page, 20 + 6 = 26, and btn_up brings Alpha News back to the
        // top.
        live.findViewById(R.id.btn_down).performClick();
        waitFor(() -> live.streams.size() == 26);
        live.findViewById(R.id.btn_up).performClick();
        assertTrue(texts(live.recyclerView).startsWith("Alpha News"));
        // Position 3 is Sports, which has three streams; the first plays stream 24.
        clickItem(live.categoryRecyclerView, 3);
        waitFor(() -> live.streams.size() == 3);
        assertTrue(texts(live.recyclerView).startsWith("Arena Sports"));
        clickItem(live.recyclerView, 0);
        Intent play = nextStarted();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals(server.baseUrl() + "/live/alice/secret/24.ts", play.getDataString());
        // Position 1 is Search, which passes "LivePlaylist" as the page extra.
        clickItem(live.categoryRecyclerView, 1);
        assertEquals("LivePlaylist", nextStarted().getStringExtra("page"));
        live.findViewById(R.id.back_btn).performClick();
        assertTrue(live.isFinishing());
    }

    @Test
    public void moviesPageByTheirLimitUntilAShortPageFilterByGroupAndPlay() {
        // With a limit of 10, pages bring 10 + 10, then 5 more after btn_down, for 25. That third
        // page is short, so the next press starts no new task and page stays 3.
        prefs().edit().putInt("movie_limit", 10).commit();
        PlaylistMovieActivity movies = enter(signIn("playlist", "alice", "secret"), 1, PlaylistMovieActivity.class);
        waitFor(() -> movies.streams.size() == 20); // the first page leaves the grid's end in sight
        assertEquals("All | Search | Drama | Comedy |", texts(movies.categoryRecyclerView));
        movies.findViewById(R.id.btn_down).performClick();
        waitFor(() -> movies.streams.size() == 25);
        LoadStreamsTask last = movies.loadStreamsTask;
        movies.findViewById(R.id.btn_down).performClick();
        assertSame(last, movies.loadStreamsTask);
        assertEquals(3, movies.page);
        // Position 3 is Comedy; its third item plays movie 125.
        clickItem(movies.categoryRecyclerView, 3);
        waitFor(() -> movies.streams.size() == 3);
        clickItem(movies.recyclerView, 2);
        assertEquals(server.baseUrl() + "/movie/alice/secret/125.mp4", nextStarted().getDataString());
        clickItem(movies.categoryRecyclerView, 1);
        assertEquals("MoviePlaylist", nextStarted().getStringExtra("page"));
    }

    @Test
    public void anAdultGroupOpensThroughTheGateAndATypeWithoutItemsShowsNoData() {
        MainActivity home = signIn("playlist", "alice", "secret");
        // replacePlaylist swaps the whole playlist for one live stream in the group "XXX Night",
        // so the movie type has nothing to show.
        new AsyncLoader(app()).replacePlaylist(List.of(new StreamItem("1", "Late Show", "XXX Night", "http://host/live/u/p/1.ts")));
        PlaylistMovieActivity movies = enter(home, 1, PlaylistMovieActivity.class);
        waitFor(() -> movies.emptyContainer.getVisibility() == View.VISIBLE);
        assertEquals("No data | Try another category |", texts(movies.emptyContainer));
        PlaylistLiveTvActivity live = enter(home, 0, PlaylistLiveTvActivity.class);
        waitFor(() -> live.streams.size() == 1);
        // Position 2 is that single group. The wait shows that clicking it sets categoryId to the
        // group and keeps its one stream, and the row is then marked selected.
        clickItem(live.categoryRecyclerView, 2);
        waitFor(() -> "XXX Night".equals(live.categoryId) && live.streams.size() == 1);
        assertTrue(live.categoryRecyclerView.findViewHolderForAdapterPosition(2).itemView.isSelected());
    }
}
