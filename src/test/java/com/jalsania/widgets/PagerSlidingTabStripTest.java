/*
 * Checks in Robolectric that the tab strip builds one tab per pager page from the adapter's
 * titles, and that the selected tab and the pager's page stay in step in both directions. The
 * strip and a three-page pager sit in a vertical layout and are bound together. The test then
 * moves the pager by setCurrentItem and by a tab click. It idles the main looper after each step,
 * so queued layout and selection work runs before the asserts.
 */
package com.jalsania.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PagerSlidingTabStripTest {

    @Test
    public void tabsFollowThePagerAndTabClicksSelectPages() {
        // setup() takes the activity through create, start and resume, so the views added below
        // are attached to a live window.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        pager.setAdapter(new TitledAdapter());
        PagerSlidingTabStrip strip = new PagerSlidingTabStrip(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(strip, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 80));
        root.addView(pager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 300));
        activity.setContentView(root);
        strip.setViewPager(pager);
        // A zero width with weight 1 asks each tab for an equal share of the strip's width.
        strip.setShouldExpand(true, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        strip.notifyDataSetChanged();
        // Runs the main-looper tasks queued by attaching and binding, so the tabs exist and the
        // first selection is set before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        // The asserts below rely on the strip's first child holding one view per adapter page, in
        // page order.
        ViewGroup tabs = (ViewGroup) strip.getChildAt(0);
        assertEquals(3, tabs.getChildCount());
        assertEquals("Two", ((TextView) tabs.getChildAt(1)).getText().toString());
        // The pager starts at item 0 when none is set, so the first tab is expected to be
        // selected.
        assertTrue(tabs.getChildAt(0).isSelected());

        // Drives the pager directly; the strip has to notice the page change and move the selected
        // state from tab 0 to tab 2.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tabs.getChildAt(2).isSelected());
        assertFalse(tabs.getChildAt(0).isSelected());

        // The reverse direction: a click on tab 1 must set the pager's page to 1 and move the
        // selection off tab 2.
        tabs.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(1).isSelected());
        assertFalse(tabs.getChildAt(2).isSelected());
    }

    /**
     * Three titled pages; the test expects these titles on the tabs in this order.
     */
    private static class TitledAdapter extends PagerAdapter {
        private static final String[] TITLES = {"One", "Two", "Three"};

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is an empty View that serves as its own key, so isViewFromObject matches
            // by identity and destroyItem removes that same view.
            View page = new View(container.getContext());
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
