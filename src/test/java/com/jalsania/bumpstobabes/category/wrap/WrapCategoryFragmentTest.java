/*
 * Checks the category tab: the first levels come from the server, and the grid shows the selected
 * first level's second and third levels under a header. Tapping a second-level picture records an
 * ad click through a tracker registered with Analytics. The names and child helpers read the rows
 * currently laid out in a list, matching on a text view's id. Waits on the main looper let each
 * asynchronous load finish before the lists are read.
 */
package com.jalsania.bumpstobabes.category.wrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalsania.analytics.Analytics;
import com.jalsania.analytics.AnalyticsTracker;
import com.jalsania.bumpstobabes.MainLooper;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.category.third.ThirdCategoryActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h1200dp")
public class WrapCategoryFragmentTest {

    /**
     * Rows that lack the given text view are skipped, so headers do not add entries.
     */
    private static List<String> names(RecyclerView list, int textId) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(textId);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    /**
     * Returns null when no laid-out row matches, which lets it serve directly as a wait condition.
     */
    private static View child(RecyclerView list, int textId, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(textId);
            if (name != null && text.contentEquals(name.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Records the operating content ids of ad clicks. */
    private static final class AdClickTracker extends AnalyticsTracker {
        /**
         * The test's own list, so clicks recorded here are visible to its assertions.
         */
        final List<String> ids;

        AdClickTracker(List<String> ids) {
            this.ids = ids;
        }

        public void onActivityResume(Activity activity, boolean autoSeam, String pageName) { }
        public void onActivityPause(Activity activity, boolean autoSeam, String pageName) { }
        public void onPageStart(Context context, String pageName) { }
        public void onPageEnd(Context context, String pageName) { }
        public void onEvent(Context context, String eventId) { }
        /**
         * Only events that carry an "id" parameter are recorded; every other callback does
         * nothing.
         */
        public void onEventWithParams(Context context, String eventId, Map<String, String> params) {
            if (params.containsKey("id")) {
                ids.add(params.get("id"));
            }
        }
    }

    /**
     * The category tab: the first levels from the server, the first one's second and third
     * levels with its banner; another first level shows its own; a third level opens its item list.
     */
    @Test
    public void firstLevelsThenGridThenThirdLevelList() {
        List<String> adClicks = new ArrayList<>();
        // The tracker is registered before the fragment exists, so no event from the fragment is
        // missed.
        Analytics.addTracker(new AdClickTracker(adClicks));
        FragmentActivity main = Robolectric.setupActivity(FragmentActivity.class);
        main.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, WrapCategoryFragment.newInstance(false)).commitNow();
        // A fragment created with newInstance(false) hides the back button.
        assertEquals(View.GONE, main.findViewById(R.id.imageViewBack).getVisibility());

        RecyclerView firsts = main.findViewById(R.id.recyclerViewCategory);
        // The wait needs four first levels and a grid that already shows the first level's
        // content.
        MainLooper.until("the first levels and the grid", () -> firsts.getChildCount() == 4
                && main.findViewById(R.id.recyclerViewCategoryDetail) != null
                && child(main.findViewById(R.id.recyclerViewCategoryDetail), R.id.textViewName, "Infant Formula") != null);
        RecyclerView grid = main.findViewById(R.id.recyclerViewCategoryDetail);
        assertEquals(List.of("Milk & Food", "Diapers & Wipes", "Bath & Care", "Toys & Books"),
                names(firsts, R.id.textViewCategoryName));
        assertEquals(List.of("Formula", "Infant Formula", "Toddler Formula", "Baby Food", "Rice Cereal", "Fruit Puree"),
                names(grid, R.id.textViewName));
        // The banner sits in the grid as a header, so the header count is positive.
        assertTrue(((com.jalsania.bumpstobabes.base.HeaderFooterAdapter) grid.getAdapter()).getHeaderCount() > 0);

        // A second level's picture counts as an ad click when it is tapped, not when it shows.
        View formula = child(grid, R.id.textViewName, "Formula");
        MainLooper.until("the formula picture", () -> formula.findViewById(R.id.imageView).getVisibility() == View.VISIBLE);
        // A picture that becomes visible records nothing.
        assertEquals(List.of(), adClicks);
        formula.findViewById(R.id.imageView).performClick();
        // One tap records exactly one id.
        assertEquals(List.of("131011"), adClicks);
        // The activity the tap started is consumed, so the later read returns the start from the
        // third-level tap.
        shadowOf(main).getNextStartedActivity();

        child(firsts, R.id.textViewCategoryName, "Diapers & Wipes").performClick();
        // Selecting another first level reloads the grid asynchronously; a third level of the new
        // group appearing marks the reload as done.
        MainLooper.until("the second first level's grid", () -> child(grid, R.id.textViewName, "Pull-ups") != null);
        assertEquals(List.of("Diapers", "Tape Diapers", "Pull-ups", "Wipes", "Hand & Mouth Wipes"),
                names(grid, R.id.textViewName));

        // A third level opens its item list, carrying the category's id and server-side name.
        child(grid, R.id.textViewName, "Pull-ups").performClick();
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(ThirdCategoryActivity_.class.getName(), list.getComponent().getClassName());
        // The id comes from the server data: 212 for "Pull-ups".
        assertEquals("212", list.getStringExtra("catId"));
        assertEquals("拉拉裤", list.getStringExtra("catName"));
    }
}
