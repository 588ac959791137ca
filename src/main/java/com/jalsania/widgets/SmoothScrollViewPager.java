/*
 * A WrapContentHeightViewPager whose programmatic page changes run for a set time on a quintic
 * ease-out curve. On construction it reads the duration attribute and uses reflection to place a
 * DurationScroller in ViewPager's private scroller field. smoothScrollToItem posts a scroll with
 * the fixed duration switched on. A ResetScrollRunnable posted after the same delay switches it
 * off, so later scrolls use the durations ViewPager passes. Both posts share one Handler and are
 * removed when the view detaches.
 */
package com.jalsania.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

public class SmoothScrollViewPager extends WrapContentHeightViewPager {
    private static final int DEFAULT_DURATION = 500;
    /**
     * Posts to the looper of the thread that constructs the view.
     */
    private Handler mHandler = new Handler();
    private ScrollToItemRunnable mCurrentItemRunnable = new ScrollToItemRunnable();
    private Runnable mSetSmoothRunnable = new ResetScrollRunnable(this);
    private int mDuration;

    /**
     * Package-private so ResetScrollRunnable can reach it. It stays null in edit mode or if the
     * field lookup fails.
     */
    DurationScroller mScroller;

    public SmoothScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (!isInEditMode()) {
            TypedArray types = context.obtainStyledAttributes(attrs, R.styleable.SmoothScrollViewPager);
            // Uses 500 ms when the attribute is absent.
            mDuration = types.getInteger(R.styleable.SmoothScrollViewPager_smooth_scroller_viewpager_duration, DEFAULT_DURATION);
            types.recycle();

            initScroller();
            setPageTransDuration(mDuration);
        }
    }

    public SmoothScrollViewPager(Context context) {
        this(context, null);
    }

    private boolean initScroller() {
        boolean success = true;
        try {
            // Reflection targets ViewPager itself, because the private field is declared there and
            // not on this subclass.
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            mScroller = new DurationScroller(getContext(), new QuinticEaseOutInterpolator());
            scroller.set(this, mScroller);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            success = false;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            success = false;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return success;
    }

    /**
     * The single shared runnable means repeated calls before it runs all go to the last target.
     * With the default, the reset fires about 500 ms after the scroll is posted.
     */
    public void smoothScrollToItem(int targetItem) {
        mCurrentItemRunnable.setTargetItem(targetItem);
        mHandler.post(mCurrentItemRunnable);
        mHandler.postDelayed(mSetSmoothRunnable, mDuration);
    }

    public void setPageTransDuration(int duration) {
        // Guards the edit-mode case, where no scroller was installed.
        if (mScroller != null) {
            mScroller.setFixedDuration(duration);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeCallbacks(mCurrentItemRunnable);
        mHandler.removeCallbacks(mSetSmoothRunnable);
    }

    public class ScrollToItemRunnable implements Runnable{

        private int targetItem;

        public void setTargetItem(int targetItem) {
            this.targetItem = targetItem;
        }

        @Override
        public void run() {
            mScroller.setUseFixedDuration(true);
            setCurrentItem(targetItem, true);
        }
    }

    public class DurationScroller extends Scroller {

        private int fixedDuration = DEFAULT_DURATION;
        private boolean useFixedDuration;

        public DurationScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // When useFixedDuration is set, any duration the caller passes is overridden by
            // fixedDuration.
            super.startScroll(startX, startY, dx, dy, useFixedDuration ? fixedDuration : duration );
        }

        public void setFixedDuration(int fixedDuration) {
            this.fixedDuration = fixedDuration;
        }

        public void setUseFixedDuration(boolean useFixedDuration) {
            this.useFixedDuration = useFixedDuration;
        }
    }

    public class QuinticEaseOutInterpolator implements Interpolator {
        @Override
        public float getInterpolation(float x) {
            x -= 1.0f;
            // Computes (x-1)^5 + 1, rising from 0 at x=0 through 0.96875 at x=0.5 to 1 at x=1,
            // which gives a fast start and a slow finish.
            return x * x * x * x * x + 1.f;
        }
    }
}
