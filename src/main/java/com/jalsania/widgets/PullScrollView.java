package com.jalsania.widgets;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.jalsania.widgets.velocity.FlingVelocityTracker;

/**
 * ScrollView that stretches a header view when pulled down at its top and a tail view when pulled
 * up at its bottom, and springs both back on release. The listener hears whether a drag has gone
 * far enough to be accepted, when the drag ends, and every vertical scroll.
 */
public class PullScrollView extends ScrollView {

    public interface OnDragListener {
        /** Called when a drag starts and whenever it crosses the accept threshold. */
        void onDragStateChanged(boolean tail, boolean accepted);

        void onDragFinished(boolean tail, boolean accepted);

        void onHeaderScrollChanged(int scrollY);
    }

    private enum DragDirection {
        NONE,
        DOWN,
        UP
    }

    private static final int ANIMATOR_TIME = 100;
    /** A header stretched by more than this share of its rest height is accepted. */
    private static final float HEADER_DRAG_CRITICAL_RATIO = .15f;
    /** Resizing follows half the finger's travel. */
    private static final float DAMPING = 0.5f;

    /** 80dp: a tail grown beyond this, or flung up, is accepted. */
    private final int mTailDragCriticalValue;
    private final FlingVelocityTracker mVelocityTracker = FlingVelocityTracker.newInstance();

    private View mHeaderView;
    private View mTailView;
    private int mHeaderOriginHeight;
    private int mTailOriginHeight;
    private OnDragListener mOnDragListener;

    private DragDirection mDrag = DragDirection.NONE;
    private int mLastY;
    private boolean mAccepted;

    public PullScrollView(Context context) {
        this(context, null);
    }

    public PullScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTailDragCriticalValue = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80,
                context.getResources().getDisplayMetrics());
    }

    /**
     * The header's current layout height becomes its rest height, so, as with the tail, it must
     * already be a fixed height.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        if (mHeaderView != null) {
            mHeaderOriginHeight = mHeaderView.getLayoutParams().height;
        }
    }

    public void setTailView(View tailView) {
        mTailView = tailView;
        if (mTailView != null) {
            mTailOriginHeight = mTailView.getLayoutParams().height;
        }
    }

    public void setOnDragListener(OnDragListener onDragListener) {
        mOnDragListener = onDragListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnDragListener != null) {
            mOnDragListener.onHeaderScrollChanged(t);
        }
    }

    /**
     * Every gesture passes here first, so its start is recorded even when a child takes the
     * touch; once the scroll claims the gesture, drag distances count from that point.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDrag = DragDirection.NONE;
            mVelocityTracker.reset();
        }
        boolean intercepted = super.onInterceptTouchEvent(e);
        if (intercepted || e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mLastY = (int) e.getY();
        }
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        mVelocityTracker.addMovement(e);
        boolean moved = false;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (mDrag == DragDirection.NONE) {
                    onDragBegin(e);
                } else {
                    moved = onDragging(e);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                onDragEnd();
                break;
            default:
        }
        // While the header stretches the content does not scroll as well.
        return moved || super.onTouchEvent(e);
    }

    private void onDragBegin(MotionEvent e) {
        int dY = (int) e.getY() - mLastY;
        View content = getChildAt(0);
        if (dY > 0 && getScrollY() <= 0 && mHeaderView != null) {
            mDrag = DragDirection.DOWN;
        } else if (dY < 0 && mTailView != null && content != null
                && getScrollY() + getHeight() >= content.getHeight()) {
            mDrag = DragDirection.UP;
        } else {
            return;
        }
        mLastY = (int) e.getY();
        mAccepted = false;
        if (mOnDragListener != null) {
            mOnDragListener.onDragStateChanged(mDrag == DragDirection.UP, false);
        }
    }

    private boolean onDragging(MotionEvent e) {
        boolean tail = mDrag == DragDirection.UP;
        View view = tail ? mTailView : mHeaderView;
        int originHeight = tail ? mTailOriginHeight : mHeaderOriginHeight;
        // Finger travel away from the edge being pulled, damped.
        int dY = (int) ((tail ? mLastY - e.getY() : e.getY() - mLastY) * DAMPING);
        int height = Math.max(originHeight, originHeight + dY);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
        notifyAccepted(tail, isAccepted(tail, height - originHeight));
        // The header takes the move only while stretched; the tail grows while the content
        // scrolls on with the finger, which keeps it in sight.
        return !tail && height > originHeight;
    }

    private boolean isAccepted(boolean tail, int stretch) {
        return tail ? stretch > mTailDragCriticalValue : stretch > (int) (HEADER_DRAG_CRITICAL_RATIO * mHeaderOriginHeight);
    }

    private void notifyAccepted(boolean tail, boolean accepted) {
        if (accepted != mAccepted) {
            mAccepted = accepted;
            if (mOnDragListener != null) {
                mOnDragListener.onDragStateChanged(tail, accepted);
            }
        }
    }

    private void onDragEnd() {
        if (mDrag == DragDirection.NONE) {
            return;
        }
        boolean tail = mDrag == DragDirection.UP;
        mDrag = DragDirection.NONE;
        boolean accepted = mAccepted;
        if (tail) {
            mVelocityTracker.computeVelocity();
            accepted |= mVelocityTracker.isFlingUp();
        }
        if (mOnDragListener != null) {
            mOnDragListener.onDragFinished(tail, accepted);
        }
        View view = tail ? mTailView : mHeaderView;
        int originHeight = tail ? mTailOriginHeight : mHeaderOriginHeight;
        if (view.getLayoutParams().height != originHeight) {
            ObjectAnimator.ofInt(new ViewWrapper(view), "height", originHeight).setDuration(ANIMATOR_TIME).start();
        }
    }
}
