/*
 * Touch listener on the product scroll row that logs one analytics event whenever a gesture ends
 * or is cancelled.
 */
package com.jalsania.bumpstobabes.knowledge.holders;

import android.view.MotionEvent;
import android.view.View;

import com.jalsania.analytics.Analytics;

class ScrollTouchListener implements View.OnTouchListener {
    final SubjectCardHolder holder;
    final View view;

    ScrollTouchListener(SubjectCardHolder holder, View view) {
        this.holder = holder;
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            Analytics.onEvent(view.getContext(), "19002");
        }
        // Returning false leaves the event unconsumed, so the scroll view still handles the touch
        // and scrolls normally.
        return false;
    }
}
