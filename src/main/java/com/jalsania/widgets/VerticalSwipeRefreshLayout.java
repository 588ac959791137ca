package com.jalsania.widgets;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * SwipeRefreshLayout that also allows you to swipe horizontally,
 * like when there is a ListView in ViewPager.
 */
public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {
    private float mPrevX;

    private int mTouchSlop;

    /**
     * Raw pixels, not density scaled. With a touch slop of 24 the cutoff is 84 px.
     */
    private static final int X_THRESHOLD = 60;

    public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // getAction is not masked, so pointer-down and pointer-up events go straight to the
        // default handling. The down X is never updated by them.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPrevX = event.getX();
                break;

            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(event.getX() - mPrevX);
                // Horizontal moves beyond the enlarged touch slop are left to the children
                if (dx > mTouchSlop + X_THRESHOLD) {
                    return false;
                }
        }

        return super.onInterceptTouchEvent(event);
    }
}
