/*
 * Re-posts itself every 50 ms and clears the indicator's scroll flag each time. It snaps to the
 * nearest page only on a pass where no scroll has occurred since the previous one.
 */
package com.jalsania.bumpstobabes.home.view.recommend;

class ScrollSettleRunnable
        implements Runnable {
    
    private final HomeRecommendPageIndicator indicator;

    ScrollSettleRunnable(HomeRecommendPageIndicator indicator) {
        this.indicator = indicator;
    }

    public void run() {
        if (indicator.scrollDetected) {
            indicator.scrollDetected = false;
            indicator.postDelayed(this,50);
        } else {
            indicator.snapToPage(indicator.getScrollX());
        }
    }
}
