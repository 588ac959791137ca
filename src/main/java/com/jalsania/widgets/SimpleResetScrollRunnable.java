/*
 * SimpleSmoothScrollViewPager posts this with a delay to switch its scroller back to
 * caller-supplied scroll durations.
 */
package com.jalsania.widgets;

class SimpleResetScrollRunnable implements Runnable {
    final SimpleSmoothScrollViewPager pager;

    SimpleResetScrollRunnable(SimpleSmoothScrollViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void run() {
        pager.mScroller.setUseFixedDuration(false);
    }
}
