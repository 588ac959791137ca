/*
 * Runnable that calls DetailPagerIndicator_.selectPage with a position fixed at construction, each
 * time it runs.
 */
package com.jalsania.bumpstobabes.detail.item.view;

class PagerIndicatorRunnable implements Runnable{
    final DetailPagerIndicator_ indicator;
    final int position;

    PagerIndicatorRunnable(DetailPagerIndicator_ indicator, int position) {
        this.indicator = indicator;
        this.position = position;
    }

    @Override
    public void run() {
        this.indicator.selectPage(position);
    }
}
