/*
 * Drives the search page opened through the router with showScanQR false and showBackButton true,
 * after seeding the history with two words. It checks the server's hot words and default hint, and
 * the history shown newest first and then cleared. It also checks the auto-complete list, which
 * follows typed text and hides for a blank box. Last, a search from a blank box must carry the
 * default word and the showScanQR extra on to the results screen.
 */
package com.jalsania.bumpstobabes.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jalsania.bumpstobabes.MainLooper;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.bumpstobabes.search.history.SearchHistoryManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * Reads the text of each direct child of a layout in order. Every child must be a TextView, or
     * the cast throws.
     */
    private static List<String> texts(View group) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < ((ViewGroup) group).getChildCount(); i++) {
            texts.add(((TextView) ((ViewGroup) group).getChildAt(i)).getText().toString());
        }
        return texts;
    }

    /**
     * The home screen's search box opens the search page: the server's default word as the box's
     * hint and its hot words (those running now, weightiest first; not the expired ones, nor a
     * group of them), the kept history (latest first) until it is cleared, the completions of what
     * is typed, and a blank box searching the default word.
     */
    @Test
    public void hotWordsHistoryAndSuggestions() {
        Activity home = Robolectric.setupActivity(Activity.class);
        // Clearing first leaves only the two words added next, whatever history earlier runs
        // stored.
        new SearchHistoryManager(home).clear();
        new SearchHistoryManager(home).add("奶粉");
        new SearchHistoryManager(home).add("积木");
        // Arguments are passed as name-value pairs. Their effect is checked below through the
        // visibility of the scan button and the back button.
        BTRouter.startAction(home, "search_page", "showScanQR", "false", "showBackButton", "true");
        Intent route = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), route.getComponent().getClassName());
        SearchActivity page = Robolectric.buildActivity(SearchActivity.class, route).setup().get();

        View hot = page.findViewById(R.id.flowLayoutHotSearch);
        MainLooper.until("the hot words", () -> ((ViewGroup) hot).getChildCount() > 0);
        assertEquals(List.of("奶粉", "米粉", "湿巾", "有机", "积木"), texts(hot));
        EditText box = page.findViewById(R.id.editTextSearch);
        assertEquals("纸尿裤", box.getHint().toString());
        assertEquals(View.GONE, page.findViewById(R.id.textViewScanQR).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.imageViewBack).getVisibility());

        View history = page.findViewById(R.id.flowLayoutSearchHistory);
        // The word added last comes first, so the order is the reverse of the two add calls.
        assertEquals(List.of("积木", "奶粉"), texts(history));
        page.findViewById(R.id.textViewClearHistory).performClick();
        assertEquals(View.GONE, page.findViewById(R.id.layoutSearchHistory).getVisibility());
        // Clearing must reach storage, not just hide the layout, so a fresh manager must read the
        // history back empty.
        assertTrue(new SearchHistoryManager(page).getHistories().isEmpty());

        box.setText("kiwi");
        RecyclerView suggestions = page.findViewById(R.id.recyclerViewAutoComplete);
        MainLooper.until("the suggestions", () -> suggestions.getVisibility() == View.VISIBLE
                && suggestions.getChildCount() > 0);
        assertEquals(1, suggestions.getAdapter().getItemCount());
        assertEquals("Kiwi Kids", ((TextView) suggestions.getChildAt(0).findViewById(R.id.textView)).getText().toString());
        // A single space counts as blank. The suggestion list must hide at once, with no wait on
        // the looper.
        box.setText(" ");
        assertEquals(View.GONE, suggestions.getVisibility());

        // a blank box searches the default word
        page.findViewById(R.id.textViewSearch).performClick();
        Intent results = shadowOf(page).getNextStartedActivity();
        assertEquals("com.jalsania.bumpstobabes.search.result.SearchResultActivity_", results.getComponent().getClassName());
        assertEquals("纸尿裤", results.getStringExtra("kw"));
        // The showScanQR argument given to the search page is passed on to the results screen.
        assertEquals("false", results.getStringExtra("showScanQR"));
    }
}
