package com.jalsania.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping between pages can be switched off; setCurrentItem still works, so the
 * page can change from code while the user cannot swipe.
 */
public class ScrollSwitchableViewPager extends ViewPager {

    private boolean mScrollable = true;

    public ScrollSwitchableViewPager(Context context) {
        super(context);
    }

    public ScrollSwitchableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        mScrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When not scrollable every touch goes on to the page's own views.
        return mScrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mScrollable && super.onTouchEvent(ev);
    }
}
