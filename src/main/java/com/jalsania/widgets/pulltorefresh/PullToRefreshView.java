package com.jalsania.widgets.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.jalsania.widgets.R;
import com.jalsania.widgets.VerticalSwipeRefreshLayout;

/**
 * Pull-to-refresh around one scrolling child: pulling the child down from its top past the
 * trigger distance and releasing starts a refresh and calls the OnRefreshListener (the type is
 * SwipeRefreshLayout's); the owner ends it with setRefreshing(false). A RefreshUiHandler may
 * follow the stages: prepare (pull started), begin, complete, reset (back at rest).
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

    private OnRefreshListener mOnRefreshListener;
    private RefreshUiHandler mUiHandler;
    /** A pull has started and has not yet ended in a refresh or a return to rest. */
    private boolean mPulling;
    private float mDownX;
    private float mDownY;
    private final int mTouchSlop;

    public PullToRefreshView(Context context) {
        this(context, null);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setRefreshStyle(STYLE_DAY);
    }

    /**
     * The listener is called here, on the release that starts a refresh, rather than by
     * SwipeRefreshLayout once its spinner has settled, so the call does not hang on that animation.
     */
    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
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

    /**
     * Every touch passes here, whether a child, a nested scroll or this view itself moves the
     * spinner, so the stages are told from the gesture: a mostly downward move past the touch
     * slop with the child at its top starts a pull, and the finger's release ends it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean wasRefreshing = isRefreshing();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mDownY;
                if (dy > mTouchSlop && dy > Math.abs(event.getX() - mDownX) && isEnabled() && !canChildScrollUp()) {
                    onPullStarted();
                }
                break;
            default:
        }
        boolean handled = super.dispatchTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            onPullEnded(!wasRefreshing && isRefreshing());
        }
        return handled;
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
     * On release the pull has either started a refresh (SwipeRefreshLayout is refreshing by now)
     * or springs back.
     */
    private void onPullEnded(boolean refreshStarted) {
        boolean pulled = mPulling;
        mPulling = false;
        if (refreshStarted) {
            if (mUiHandler != null) {
                mUiHandler.onRefreshBegin();
            }
            if (mOnRefreshListener != null) {
                mOnRefreshListener.onRefresh();
            }
        } else if (pulled && mUiHandler != null) {
            mUiHandler.onRefreshReset();
        }
    }
}
