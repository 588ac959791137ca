package com.jalsania.widgets;

import android.support.v4.view.ViewPager;

/**
 * Hands the pager's scrolling and page selection on to its tab strip.
 */
class TabStripPageListener extends ViewPager.SimpleOnPageChangeListener {
    final PagerSlidingTabStrip strip;

    TabStripPageListener(PagerSlidingTabStrip strip) {
        this.strip = strip;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        strip.onPagerScrolled(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        strip.selectTab(position);
    }
}
