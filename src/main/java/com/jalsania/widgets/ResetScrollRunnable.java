/*
 * SmoothScrollViewPager posts this with a delay to switch its scroller back to caller-supplied
 * scroll durations.
 */
package com.jalsania.widgets;

class ResetScrollRunnable implements Runnable {
    final SmoothScrollViewPager pager;

    ResetScrollRunnable(SmoothScrollViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void run() {
        pager.mScroller.setUseFixedDuration(false);
    }
}
