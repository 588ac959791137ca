package com.jalsania.bumpstobabes.guesslike;

import android.support.v4.view.ViewPager;

/**
 * Moves the guess-like view's dot to the page selected.
 */
class PageIndicatorListener extends ViewPager.SimpleOnPageChangeListener {

    final GuessLikeView view;

    PageIndicatorListener(GuessLikeView view) {
        this.view = view;
    }

    @Override
    public void onPageSelected(int position) {
        view.dotIndicator.setIndicate(position);
    }
}
