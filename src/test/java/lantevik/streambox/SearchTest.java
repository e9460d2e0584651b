/*
 * Checks searching from the search screen on each content page against the test server's data,
 * with the first signed-in account as a playlist user. `search` opens the screen for one page and
 * starts the query the way a user would. `names` reads the titles the results list ended up with.
 * One test checks matches, the visible list and the stream a tap plays. The other checks that a
 * miss or a blank query shows the placeholder and hides the list.
 */
package lantevik.streambox;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import adapter.CardAdapter;
import lantevik.streambox.activity.SearchActivity;
import model.StreamItem;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends AppTestBase {

    /**
     * The order here is the order of the rows of `cases` in the first test: page i is checked with
     * row i.
     */
    private static final String[] PAGES = {"Movie", "MoviePlaylist", "Series", "Live", "LivePlaylist"};

    /** Searches a page as a user would: types the text and presses search. */
    private static SearchActivity search(String page, String query) {
        SearchActivity screen = open(new Intent(app(), SearchActivity.class).putExtra("page", page));
        screen.searchInput.setText(query);
        screen.findViewById(R.id.iv_search).performClick();
        // Waits until the results list has an adapter, because `names` casts it to `CardAdapter`
        // and would fail on null.
        waitFor(() -> screen.resultsList.getAdapter() != null);
        return screen;
    }

    private static List<String> names(SearchActivity screen) {
        List<String> names = new ArrayList<>();
        // Each adapter item is cast to `StreamItem`, so any other item type would throw
        // `ClassCastException`.
        for (Object item : ((CardAdapter) screen.resultsList.getAdapter()).items) names.add(((StreamItem) item).name);
        return names;
    }

    @Test
    public void eachPageFindsTheItemsWhoseNameHoldsTheTextAndPlaysTheChosenOne() {
        signIn("playlist", "alice", "secret");
        // Each row holds a query, the expected titles as a list string, and the path of the URL
        // the first result plays. "planet" and "PLANET" give the same titles, so matching ignores
        // case. The two live pages differ only in the file ending, `.m3u8` against `.ts`. Row 0,
        // for example, plays `server.baseUrl() + "/movie/alice/secret/101.mp4"`.
        String[][] cases = {{"planet", "[Planet Earth, Planet Nine]", "/movie/alice/secret/101.mp4"},
                {"PLANET", "[Planet Earth, Planet Nine]", "/movie/alice/secret/101.mp4"},
                {"lost", "[Lost Coast, Lost Signal]", "/series/alice/secret/20101.mkv"},
                {"Golf", "[Golf News, Golf Channel Sports]", "/live/alice/secret/7.m3u8"},
                {"golf", "[Golf News, Golf Channel Sports]", "/live/alice/secret/7.ts"}};
        for (int i = 0; i < PAGES.length; i++) {
            SearchActivity screen = search(PAGES[i], cases[i][0]);
            assertEquals(PAGES[i], cases[i][1], names(screen).toString());
            assertEquals(View.VISIBLE, screen.resultsList.getVisibility());
            clickItem(screen.resultsList, 0);
            Intent play = nextStarted();
            assertEquals(Intent.ACTION_VIEW, play.getAction());
            assertEquals(server.baseUrl() + cases[i][2], play.getDataString());
        }

        // Repeats a search with the keyboard's search action instead of the search icon, so both
        // triggers are covered.
        SearchActivity screen = open(new Intent(app(), SearchActivity.class).putExtra("page", "Movie"));
        screen.searchInput.setText("nine");
        screen.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> screen.resultsList.getAdapter() != null);
        assertEquals("[Planet Nine]", names(screen).toString());
    }

    @Test
    public void noMatchAndAnEmptyQueryShowThePlaceholder() {
        signIn("playlist", "alice", "secret");
        for (String page : PAGES) {
            // A single space stands for an empty query and is expected to behave like a text that
            // matches nothing.
            for (String query : new String[]{"zzz", " "}) {
                SearchActivity screen = search(page, query);
                assertEquals(page + " '" + query + "'", View.VISIBLE, screen.placeholderContainer.getVisibility());
                assertEquals(View.GONE, screen.resultsList.getVisibility());
            }
        }
    }
}
