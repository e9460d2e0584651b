/*
 * Drives the live TV, movie and series browsers that open from home after an XUI sign-in as alice,
 * using a landscape phone layout. Each test signs in through AppTestBase.signIn, clicks a home
 * entry by its label, and follows the screen that starts. It then waits on the activity's public
 * lists, which background tasks fill while the looper is idled. The category column lists Search,
 * All and three sort orders before the server's three categories, so positions 5 to 7 are real
 * categories. Playing an item is checked through the ACTION_VIEW intent it starts and that
 * intent's URL on the stub server.
 */
package lantevik.streambox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import lantevik.streambox.activity.LiveTvActivity;
import lantevik.streambox.activity.MainActivity;
import lantevik.streambox.activity.MovieActivity;
import lantevik.streambox.activity.SearchActivity;
import lantevik.streambox.activity.SeriesActivity;
import model.StreamItem;
import task.MovieLoadTask;

/** The IPTV browsers on a landscape phone, signed in to the server stand-in as alice. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
public class BrowsersTest extends AppTestBase {

    /**
     * Clicks each child of the home row whose text equals the label, and casts every child to
     * TextView. If no child matches, nothing is clicked and follow fails, either by timing out or
     * on a wrong class.
     */
    private static <T extends Activity> T enter(String entry, Class<T> screen) {
        MainActivity home = signIn("xui", "alice", "secret");
        ViewGroup entries = home.findViewById(R.id.ll_home);
        for (int i = 0; i < entries.getChildCount(); i++) {
            if (((TextView) entries.getChildAt(i)).getText().toString().equals(entry)) entries.getChildAt(i).performClick();
        }
        return follow(screen);
    }

    /**
     * Unlike AppTestBase.clickItem, this polls until the holder is bound, because the list can
     * still be laying out rows for data that just arrived from a background thread.
     */
    private static void choose(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * A raw ArrayList lets one helper read every screen's list. Each element is cast to
     * StreamItem, so a list holding anything else throws ClassCastException.
     */
    private static String names(ArrayList items) {
        List<String> names = new ArrayList<>();
        for (Object item : items) names.add(((StreamItem) item).name);
        return names.toString();
    }

    /**
     * With a null action the intent is an explicit screen start, so its component class is
     * compared. Otherwise its data URL is compared, for example base + "/live/alice/secret/24.ts".
     */
    private static void assertStarted(String action, String target, Intent started) {
        assertEquals(action, started.getAction());
        assertEquals(target, action == null ? started.getComponent().getClassName() : started.getDataString());
    }

    @Test
    public void liveTvOpensOnAllPagesFiltersAndPlaysInTheChosenFormat() {
        // live_format is stored before the screen opens; with value 1 the channel played below is
        // requested with a .ts ending.
        prefs().edit().putInt("live_format", 1).commit();
        LiveTvActivity live = enter("Live TV", LiveTvActivity.class);
        // 20 channels is the first page, and 8 categories are the five fixed rows plus the
        // server's three.
        waitFor(() -> live.channels.size() == 20 && live.categories.size() == 8);
        assertEquals("[Search, All, Name A–Z, Name Z–A, Newest first, News, Sports, Kids]", names(live.categories));
        // Position 1 is All, which is selected when the screen opens.
        assertTrue(live.categoryList.findViewHolderForAdapterPosition(1).itemView.isSelected());
        assertTrue(texts(live.channelList), texts(live.channelList).startsWith("Alpha News | Bravo News | Channel Four News"));
        // Exactly one banner view is added to the container.
        assertEquals(1, live.bannerContainer.getChildCount());

        // Scrolling far past the end loads the next page: 20 + 6 gives the 26 channels in All.
        live.channelList.scrollBy(0, 5000);
        waitFor(() -> live.channels.size() == 26);
        // Position 6 is Sports (Search, All, three orders, News, then Sports). Filtering replaces
        // the list with that category's 3 channels.
        choose(live.categoryList, 6);
        waitFor(() -> live.channels.size() == 3);
        assertEquals("[Arena Sports, Golf Channel Sports, Stadium Sports]", names(live.channels));
        // The first channel, Arena Sports, starts a view intent for stream 24.
        choose(live.channelList, 0);
        assertStarted(Intent.ACTION_VIEW, server.baseUrl() + "/live/alice/secret/24.ts", nextStarted());

        // Position 0 is Search, which opens SearchActivity with a page extra naming the browser it
        // came from.
        choose(live.categoryList, 0);
        Intent search = nextStarted();
        assertStarted(null, SearchActivity.class.getName(), search);
        assertEquals("Live", search.getStringExtra("page"));
        // The left slide hides the category column and the right slide shows it again.
        live.findViewById(R.id.ll_play_slide_left).performClick();
        assertEquals(View.GONE, live.categoryList.getVisibility());
        live.findViewById(R.id.ll_play_slide_right).performClick();
        assertEquals(View.VISIBLE, live.categoryList.getVisibility());
        // The home header starts MainActivity with an explicit component and no action.
        live.findViewById(R.id.ll_head_home).performClick();
        assertStarted(null, MainActivity.class.getName(), nextStarted());
    }

    @Test
    public void moviesOpenOnAllPageFilterAndPlayWithTheirContainer() {
        MovieActivity movies = enter("Movies", MovieActivity.class);
        waitFor(() -> movies.movies.size() == 20 && movies.categories.size() == 8);
        assertEquals("[Search, All, Name A–Z, Name Z–A, Newest first, Drama, Comedy, Documentary]", names(movies.categories));
        assertEquals(1, movies.bannerContainer.getChildCount());

        // 20 + 5 = 25 movies in All after the second page.
        movies.movieList.scrollBy(0, 5000);
        waitFor(() -> movies.movies.size() == 25);
        // Position 6 is Comedy, which holds three films.
        choose(movies.categoryList, 6);
        waitFor(() -> movies.movies.size() == 3);
        assertEquals("[Laugh Out Loud, Silly Season, The Prank]", names(movies.movies));
        choose(movies.movieList, 0);
        // No format preference is set for movies; the URL ends in .mp4, the file ending of movie
        // 123.
        assertStarted(Intent.ACTION_VIEW, server.baseUrl() + "/movie/alice/secret/123.mp4", nextStarted());

        choose(movies.categoryList, 0);
        // The Search row passes "Movie" as the page extra.
        assertEquals("Movie", nextStarted().getStringExtra("page"));
        movies.findViewById(R.id.ll_play_slide_left).performClick();
        assertEquals(View.GONE, movies.categoryList.getVisibility());
        movies.findViewById(R.id.ll_head_home).performClick();
        assertStarted(null, MainActivity.class.getName(), nextStarted());
    }

    @Test
    public void pagesFollowTheLimitUntilAShortOne() {
        // With a limit of 10, the first wait still expects 20 because the first page leaves the
        // grid's end in view and a second page loads. One scroll then brings 5 more, for 25. That
        // third page is shorter than 10, so paging stops with pageNumber at 3.
        prefs().edit().putInt("movie_limit", 10).commit();
        MovieActivity movies = enter("Movies", MovieActivity.class);
        waitFor(() -> movies.movies.size() == 20); // the first page leaves the grid's end in sight
        movies.movieList.scrollBy(0, 5000);
        waitFor(() -> movies.movies.size() == 25);
        MovieLoadTask last = movies.loadTask;
        movies.movieList.scrollBy(0, 5000);
        // assertSame shows the extra scroll created no new MovieLoadTask.
        assertSame(last, movies.loadTask);
        assertEquals(3, movies.pageNumber);
    }

    @Test
    public void ordersSortEveryItemBeforePaging() {
        LiveTvActivity live = enter("Live TV", LiveTvActivity.class);
        waitFor(() -> live.channels.size() == 20 && live.categories.size() == 8);
        // These are the first two names for orders 1 to 3, which are rows 2 to 4: A–Z, Z–A and
        // newest first. Whiskey News and Victor News leading the first page under Z–A shows the
        // whole list was sorted before it was cut into pages.
        String[] firstTwo = {"[Alpha News, Arena Sports]", "[Whiskey News, Victor News]", "[Stadium Sports, Golf Channel Sports]"};
        for (int order = 1; order <= 3; order++) {
            // The loop counter is copied to an effectively final local so the lambda can capture
            // it.
            int sortType = order;
            choose(live.categoryList, 1 + order);
            // Also waiting on sortType stops a page still showing from the previous order from
            // passing the check.
            waitFor(() -> live.sortType == sortType && live.channels.size() == 20);
            assertEquals(firstTwo[order - 1], names(new ArrayList<>(live.channels.subList(0, 2))));
        }
    }

    @Test
    public void anEmptyCategoryShowsTheEmptyCard() {
        LiveTvActivity live = enter("Live TV", LiveTvActivity.class);
        waitFor(() -> live.categories.size() == 8);
        // Position 7 is Kids, the last category row, which has no channels.
        choose(live.categoryList, 7);
        waitFor(() -> live.emptyContainer.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, live.channelList.getVisibility());
        // The trailing bar comes from texts, which ends each text with " | " and trims only the
        // final space.
        assertEquals("Nothing here yet |", texts(live.emptyContainer));
    }

    @Test
    public void seriesOpenOnAllPageFilterAndPlayTheFirstEpisode() {
        SeriesActivity series = enter("Series", SeriesActivity.class);
        waitFor(() -> series.seriesList.size() == 20 && series.categories.size() == 8);
        assertEquals("[Search, All, Name A–Z, Name Z–A, Newest first, Crime, Animation, Reality]", names(series.categories));
        assertEquals(1, series.bannerContainer.getChildCount());

        series.seriesRecycler.scrollBy(0, 5000);
        // 20 + 4 = 24 series in All after the second page.
        waitFor(() -> series.seriesList.size() == 24);
        // Position 6 is Animation, which has two series.
        choose(series.categoryRecycler, 6);
        waitFor(() -> series.seriesList.size() == 2);
        assertEquals("[Little Heroes, Space Pals]", names(series.seriesList));
        choose(series.seriesRecycler, 0);
        // Choosing Little Heroes starts its first episode, stream 22301 with an .mkv ending.
        assertStarted(Intent.ACTION_VIEW, server.baseUrl() + "/series/alice/secret/22301.mkv", nextStarted());

        choose(series.categoryRecycler, 0);
        assertEquals("Series", nextStarted().getStringExtra("page"));
        // ll_category toggles the category column: the first click hides it and the second shows
        // it.
        series.findViewById(R.id.ll_category).performClick();
        assertEquals(View.GONE, series.categoryRecycler.getVisibility());
        series.findViewById(R.id.ll_category).performClick();
        assertEquals(View.VISIBLE, series.categoryRecycler.getVisibility());
    }

    @Test
    public void theSortTileOffersTheOrders() {
        SeriesActivity series = enter("Series", SeriesActivity.class);
        waitFor(() -> series.seriesList.size() == 20 && series.categories.size() == 8);
        series.findViewById(R.id.ll_sort).performClick();
        // The sort tile opens an AlertDialog whose list offers three orders.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(3, dialog.getListView().getCount());
        // Clicking the dialog's item 1 stores selectedIndex 3, and the reloaded first page starts
        // with Third Shift.
        dialog.getListView().performItemClick(null, 1, 1);
        waitFor(() -> series.seriesList.size() == 20 && ((StreamItem) series.seriesList.get(0)).name.equals("Third Shift"));
        assertEquals(3, series.selectedIndex);
    }

    @Test
    public void anEmptySeriesCategoryShowsNoResult() {
        SeriesActivity series = enter("Series", SeriesActivity.class);
        waitFor(() -> series.categories.size() == 8);
        // Position 7 is Reality, which has no series.
        choose(series.categoryRecycler, 7);
        waitFor(() -> series.emptyContainer.getVisibility() == View.VISIBLE);
        // The series empty card begins with "No result found", where live TV shows "Nothing here
        // yet".
        assertTrue(texts(series.emptyContainer), texts(series.emptyContainer).startsWith("No result found"));
    }
}
