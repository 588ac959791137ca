package com.jalsania.widgets;

import android.view.View;

/**
 * Posted after the tail grew, so the scroll reaches the new bottom once laid out.
 */
class FullScrollRunnable implements Runnable {
    final PullScrollView scrollView;

    FullScrollRunnable(PullScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void run() {
        scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
