/*
 * Robolectric test of the A–Z brand picker. The nested Filters callback receives topic 501's
 * FilterEntity from FilterPresenter. The picker is then created in code, given a 400 by 200 frame
 * and fed the brand list. The test reads the letter strip, taps letters to scroll the
 * RecyclerView, taps a row before commit and again before cancel, and finally checks the selected
 * flags on the entity's brand list.
 */
package com.jalsania.bumpstobabes.filter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.MainLooper;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.net.filter.FilterEntity;
import com.jalsania.bumpstobabes.filter.v2.FilterPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BrandSelectionViewTest {

    /** Receives a topic's filters as the sift screen does. */
    static class Filters implements FilterPresenter.FilterCallback {
        /**
         * Stays null until the presenter answers; the test polls for it.
         */
        FilterEntity entity;

        @Override
        public void onFilterEntityGot(FilterEntity data) {
            entity = data;
        }

        /**
         * A failed load leaves entity null, so the polling wait never succeeds.
         */
        @Override
        public void onFilterEntityError() {
        }
    }

    /**
     * The A–Z brand picker groups a topic's brands under their initials; a letter scrolls to its
     * group, a tapped brand is chosen only on commit, and cancel drops what was tapped.
     */
    @Test
    public void lettersScrollAndCommitOrCancel() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        Filters filters = new Filters();
        new FilterPresenter(filters).requestTopicFilters("501");
        MainLooper.until("the topic's filters", () -> filters.entity != null);

        BrandSelectionView_ picker = new BrandSelectionView_(activity);
        // The view is made with a constructor rather than by a layout inflater, so onFinishInflate
        // is called by hand before its child views are looked up.
        picker.onFinishInflate();
        // A 200-pixel-high frame shows only a few rows, so the P group starts off screen and only
        // a scroll brings it into view.
        activity.setContentView(picker, new FrameLayout.LayoutParams(400, 200));
        picker.setFilterData("品牌", filters.entity.brands);
        ViewGroup letters = picker.findViewById(R.id.mLinearLayoutLetters);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < letters.getChildCount(); i++) {
            shown.add(((TextView) letters.getChildAt(i)).getText().toString());
        }
        // The strip has one letter for each initial present among the brands, in order; initials
        // with no brand are absent.
        assertEquals(List.of("C", "K", "P"), shown);

        RecyclerView rows = picker.findViewById(R.id.mRecyclerView);
        MainLooper.until("the rows", () -> rows.getChildCount() > 0);
        // Headers and brands alternate: C at 0, Cora at 1, K at 2, Kiwi Kids at 3, P at 4, Pandy
        // at 5; position 5 is off screen until the P letter is tapped.
        assertEquals(null, rows.getLayoutManager().findViewByPosition(5));
        letters.getChildAt(2).performClick();
        MainLooper.until("the scroll to P", () -> rows.getLayoutManager().findViewByPosition(5) != null);
        assertEquals("P", ((TextView) rows.getLayoutManager().findViewByPosition(4).findViewById(R.id.mTextViewLetter)).getText().toString());

        letters.getChildAt(1).performClick();
        MainLooper.until("the scroll to K", () -> ((LinearLayoutManager) rows.getLayoutManager()).findFirstVisibleItemPosition() == 2);
        // Position 3 is the Kiwi Kids row under the K header at 2; the commit that follows keeps
        // this tap.
        rows.getLayoutManager().findViewByPosition(3).performClick();
        picker.findViewById(R.id.mTextViewCommit).performClick();
        // A second tap on the same row is followed by cancel, which drops it, so the committed
        // choice stands.
        rows.getLayoutManager().findViewByPosition(3).performClick();
        picker.findViewById(R.id.mTextViewCancel).performClick();

        List<String> chosen = new ArrayList<>();
        for (FilterEntity.FilterItemEntity brand : filters.entity.findSelectedBrands()) {
            chosen.add(brand.nameEn);
        }
        assertEquals(List.of("Kiwi Kids"), chosen);
        // brands index 1 is Kiwi Kids and index 2 is Pandy, matching the A–Z order of the rows.
        assertTrue(filters.entity.brands.get(1).selected);
        assertFalse(filters.entity.brands.get(2).selected);
    }
}
