package com.jalsania.widgets.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jalsania.widgets.R;
import com.jalsania.widgets.VerticalSwipeRefreshLayout;

/**
 * Pull-to-refresh around one scrolling child: pulling the child down from its top past the
 * trigger distance starts a refresh and calls the OnRefreshListener (inherited from
 * SwipeRefreshLayout); the owner ends it with setRefreshing(false). A RefreshUiHandler may follow
 * the stages: prepare (pull started), begin, complete, reset (back at rest).
 */
public class PullToRefreshView extends VerticalSwipeRefreshLayout {

    /**
     * Follows the stages of a refresh, e.g. to hide views that would overlap the spinner.
     */
    public interface RefreshUiHandler {
        void onRefreshReset();

        void onRefreshPrepare();

        void onRefreshBegin();

        void onRefreshComplete();
    }

    static final int STYLE_DAY = 1;
    static final int STYLE_NIGHT = 2;

    private RefreshUiHandler mUiHandler;
    /** A pull has started and has not yet ended in a refresh or a return to rest. */
    private boolean mPulling;

    public PullToRefreshView(Context context) {
        this(context, null);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRefreshStyle(STYLE_DAY);
    }

    public void setUIHandler(RefreshUiHandler handler) {
        mUiHandler = handler;
    }

    /**
     * 1 gives the day colours, 2 the night colours of the spinner; other values keep the current
     * ones.
     */
    public void setRefreshStyle(int style) {
        if (style == STYLE_DAY) {
            setColorSchemeResources(R.color.widgets_refresh_day_arrow);
            setProgressBackgroundColorSchemeResource(R.color.widgets_refresh_day_background);
        } else if (style == STYLE_NIGHT) {
            setColorSchemeResources(R.color.widgets_refresh_night_arrow);
            setProgressBackgroundColorSchemeResource(R.color.widgets_refresh_night_background);
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        boolean wasRefreshing = isRefreshing();
        super.setRefreshing(refreshing);
        if (mUiHandler == null || wasRefreshing == refreshing) {
            return;
        }
        if (refreshing) {
            mPulling = false;
            mUiHandler.onRefreshBegin();
        } else {
            mUiHandler.onRefreshComplete();
            mUiHandler.onRefreshReset();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean intercepted = super.onInterceptTouchEvent(event);
        if (intercepted) {
            onPullStarted();
        }
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            onPullEnded();
        }
        return handled;
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        // A nested child that is at its top and still pulled down moves the spinner.
        if (dyUnconsumed < 0 && isEnabled() && !canChildScrollUp()) {
            onPullStarted();
        }
    }

    @Override
    public void onStopNestedScroll(View target) {
        super.onStopNestedScroll(target);
        onPullEnded();
    }

    private void onPullStarted() {
        if (!mPulling && !isRefreshing()) {
            mPulling = true;
            if (mUiHandler != null) {
                mUiHandler.onRefreshPrepare();
            }
        }
    }

    /**
     * On release the pull either started a refresh (SwipeRefreshLayout is refreshing by now) or
     * springs back.
     */
    private void onPullEnded() {
        if (!mPulling) {
            return;
        }
        mPulling = false;
        if (mUiHandler != null) {
            if (isRefreshing()) {
                mUiHandler.onRefreshBegin();
            } else {
                mUiHandler.onRefreshReset();
            }
        }
    }
}
