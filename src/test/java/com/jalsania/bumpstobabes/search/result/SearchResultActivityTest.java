/*
 * Robolectric tests of the search results screen. Each test opens the screen through the router's
 * "search_result" action, so the intent carries what the router builds, then polls the main looper
 * until the server's answers reach the list. The tests cover a brand keyword with price sorting,
 * paging over several categories, a keyword with no match, and a keyword with reserved characters.
 * The last test counts the server's recorded requests before opening the screen and scans only the
 * ones after, so searches from earlier tests are not matched.
 */
package com.jalsania.bumpstobabes.search.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalsania.bumpstobabes.MainLooper;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.application.HostApplication;
import com.jalsania.bumpstobabes.router.BTRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import shopserver.HttpRequest;

/**
 * The tall 480x1600dp screen lets the list lay out more rows at once. titles() reads only laid-out
 * children, so a shorter screen could leave fewer than the five rows the brand test waits for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h1600dp")
public class SearchResultActivityTest {

    /**
     * Starts the route from a plain host activity and takes the intent the router launched from
     * that activity's shadow. It then builds the generated activity through its whole lifecycle
     * with that intent. Callers pass args as name and value pairs, e.g. "kw", "Pandy".
     */
    private static SearchResultActivity_ open(String... args) {
        Activity from = Robolectric.setupActivity(Activity.class);
        BTRouter.startAction(from, "search_result", args);
        Intent route = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(SearchResultActivity_.class, route).setup().get();
    }

    /** The items' names as the list shows them (their short titles). */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Reads only the RecyclerView's current child views, not the adapter's data, so rows
        // scrolled out or not yet laid out are missing from the result.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.mTextViewName);
            // Children without the name view are skipped, so the count covers item rows only.
            if (name != null) {
                titles.add(name.getText().toString());
            }
        }
        return titles;
    }

    /** A brand's name searched: the brand's bar over its items, then the items by price. */
    @Test
    public void keywordResultsWithBrandSortedByPrice() {
        SearchResultActivity_ results = open("kw", "Pandy");
        RecyclerView list = results.findViewById(R.id.recyclerViewSearchResult);
        // The brand bar, brand name and search box are asserted only after this wait, once the
        // same answer has filled them.
        MainLooper.until("the results", () -> titles(list).size() == 5);
        assertEquals(View.VISIBLE, results.findViewById(R.id.brand).getVisibility());
        assertEquals("Pandy(潘迪)", ((TextView) results.findViewById(R.id.textViewBrandName)).getText().toString());
        assertEquals("Pandy", ((TextView) results.findViewById(R.id.editTextSearch)).getText().toString());

        // The price control sits inside the filter view. After the click, the wait needs both five
        // rows and the cheapest title first, so a list still in the old order keeps it waiting.
        results.findViewById(R.id.filterView).findViewById(R.id.mViewPrice).performClick();
        MainLooper.until("the cheapest first", () -> titles(list).size() == 5 && titles(list).get(0).equals("潘迪婴儿果泥"));
        assertEquals("潘迪木制积木", titles(list).get(4));
    }

    /**
     * Searching several categories pages by twenty, the next page coming as the list is scrolled
     * to its end; a keyword with no match shows the
     * empty state over guess-like items, without the sort and filter bar.
     */
    @Test
    public void categoriesPageAndNoMatchIsEmpty() {
        SearchResultActivity_ all = open("catIds", "1,2,3,4", "title", "全部");
        RecyclerView list = all.findViewById(R.id.recyclerViewSearchResult);
        // The wait accepts any count of at least twenty, and the count actually loaded is kept as
        // the base for the next page.
        MainLooper.until("the first page", () -> list.getAdapter().getItemCount() >= 20);
        assertEquals("全部", ((TextView) all.findViewById(R.id.textViewTitle)).getText().toString());
        int firstPage = list.getAdapter().getItemCount();
        list.scrollToPosition(firstPage - 1);
        // Exactly ten more items are expected after scrolling to the last loaded position, e.g. 20
        // becoming 30.
        MainLooper.until("the second page", () -> list.getAdapter().getItemCount() == firstPage + 10);

        SearchResultActivity_ none = open("kw", "火箭");
        RecyclerView guess = none.findViewById(R.id.recyclerViewSearchResult);
        // The adapter type check keeps rows from being read before the no-result adapter is in
        // place. More than one child means the tip row, read at position 0 below, plus at least
        // one item.
        MainLooper.until("the guess-like items", () -> guess.getAdapter() instanceof SearchResultAdapter
                && guess.getChildCount() > 1);
        assertEquals(View.GONE, none.findViewById(R.id.filterView).getVisibility());
        assertEquals(none.getString(R.string.no_search_result_tip_long),
                ((TextView) guess.getChildAt(0).findViewById(R.id.mTextViewNoResultTipLong)).getText().toString());
        assertTrue(guess.getAdapter().getItemCount() > 2);
    }

    /** A keyword holding '&' and '+' reaches the shop whole. */
    @Test
    public void aKeywordWithReservedCharactersReachesTheShopWhole() {
        // Requests are counted before opening so that searchAfter skips anything sent earlier.
        int before = HostApplication.server().requests().size();
        open("kw", "C&A 1+1");
        MainLooper.until("the search", () -> searchAfter(before) != null);
        // Equality with the whole string shows that the '&' did not end the parameter and the '+'
        // did not turn into a space.
        assertEquals("C&A 1+1", searchAfter(before).param("kw"));
    }

    /** The first search request the shop got after the given number of requests. */
    private static HttpRequest searchAfter(int before) {
        List<HttpRequest> requests = HostApplication.server().requests();
        for (int i = before; i < requests.size(); i++) {
            // The first request at or after index before whose path is the search endpoint wins.
            // Until one arrives the method returns null, which is what the wait above polls on.
            if (requests.get(i).path.equals("/a/search/v2.json")) {
                return requests.get(i);
            }
        }
        return null;
    }
}
