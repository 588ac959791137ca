/*
 * RecyclerView that turns overscroll at either end into stretching of separate header and tail
 * views. The first move of a touch picks a direction in onDragBegin. onDragging then grows the
 * chosen view by half the finger travel and reports progress to OnDragListener. On release or
 * cancel, the reverse methods report whether the threshold was passed and animate the views back
 * to their recorded heights. onScrolled and the scroll-to methods keep mAbsY, which decides
 * whether a downward pull may stretch the header.
 */
package com.jalsania.bumpstobabes.widgets;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jalsania.widgets.ViewWrapper;
import com.jalsania.widgets.velocity.FlingVelocityTracker;

/**
 * 可以监听下拉和上拉（控制的是与之关联的View）的 RecyclerView
 */
public class PullRecyclerView extends RecyclerView {

    private enum DragDirection {
        NONE,
        DOWN,
        UP
    }

    /**
     * Length of the spring-back animation in milliseconds.
     */
    private final static int ANIMATOR_TIME = 100;

    /**
     * With a 200 px header, the header counts as pulled far enough once it grows by more than
     * (int)(0.15 × 200) = 30 px.
     */
    private float HEADER_DRAG_CRITICAL_RATIO = .15f;  //headerView下拉达到高度的阈值与原始高度的比例
    /**
     * Holds 80dp in pixels, for example 160 px at density 2, and is compared against the tail's
     * extra height.
     */
    private int TAIL_DRAG_CRITICAL_VALUE;  //这个值为该view的高度大于该值的时候，即达到触发加载的条件

    /**
     * Half the finger travel becomes extra height, so a 100 px pull adds 50 px.
     */
    private float mDamping = 0.5f;  //阻尼系数，每滑动一段距离，加载控件高度实际变化的距离
    private View mHeaderView;  //下拉控件
    private View mTailView;  //上拉控件
    private DragDirection mDrag = DragDirection.NONE;  //当前拖动方向
    /**
     * The Y position the current drag is measured from. It is reset on touch down, when the list
     * intercepts a gesture, and when a header drag starts.
     */
    private int mLastY = 0;  //最后拖动的位置
    private int mHeaderOriginHeight = 0;  //headerView原始高度
    private int mTailOriginHeight = 0;  //上拉控件原始高度
    private OnDragListener mOnDragListener;  //拖拽状态监听

    private FlingVelocityTracker mBTVelocityTracker;  //快速滑动判断，当ACTION_UP时检测

    public interface OnDragListener {
        void onHeaderDrag(boolean dragging, boolean reachedCritical);

        void onTailDrag(boolean dragging, boolean reachedCritical);
    }

    public PullRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Must be set before any touch arrives, because onTouchEvent feeds every event to the
        // tracker.
        TAIL_DRAG_CRITICAL_VALUE = dp2Px(80, context);
        mBTVelocityTracker = FlingVelocityTracker.newInstance();
    }

    public PullRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullRecyclerView(Context context) {
        this(context, null);
    }

    /**
     * Records the view's current layout height as its rest height, so the view must already have
     * layout params and be at rest when passed in.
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

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // When the list takes over a gesture from a child, onTouchEvent never sees that gesture's
        // ACTION_DOWN, so the start point and direction are reset here instead.
        boolean boo = super.onInterceptTouchEvent(e);
        if (boo) {
            mLastY = (int) e.getY();
            mDrag = DragDirection.NONE;
        }
        return boo;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        mBTVelocityTracker.addMovement(e);
        boolean moved = false;
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = (int) e.getY();
                mDrag = DragDirection.NONE;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Both reverse calls run before mDrag is cleared, and each acts on any height
                // change regardless of the recorded direction.
                reverseHeaderView();
                reverseTailView();
                mDrag = DragDirection.NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                // The first move only picks a direction; stretching starts on the next move.
                if (mDrag == DragDirection.NONE) {
                    onDragBegin(e);
                } else {
                    moved = onDragging(e);
                }
                break;
            default:
        }
        // When the header has grown, the event is not passed to the list, so the list does not
        // scroll during the pull. Tail moves always reach the list.
        if (moved || super.onTouchEvent(e)) {
            return true;
        }
        return false;
    }

    private boolean mDragDownFromTop;  //是否是向下拖动达到可见顶部的
    /**
     * Last known vertical scroll offset; only 0 allows a header pull.
     */
    private int mAbsY;

    //判断开始拖动的方向
    private void onDragBegin(MotionEvent e) {
        int dY = (int) (e.getY() - mLastY);
        if (dY > 0) {
            // A header pull needs the scroll offset to be exactly 0.
            mDragDownFromTop = (mAbsY == 0);
            if (getScrollY() <= 0) {
                //第一条数据显示到最顶部继续向下滑动
                mDrag = DragDirection.DOWN;
                // Restarting from here makes header growth start at zero. An upward drag keeps the
                // earlier start point, so the tail grows by the whole travel since touch down.
                mLastY = (int) e.getY();
            }
        } else if (dY < 0) {
            // True once the bottom of the visible area reaches the end of the scroll range.
            if (computeVerticalScrollOffset() + getHeight() >= computeVerticalScrollRange()) {
                //最后一条数据显示到最底部继续向上滑动
                mDrag = DragDirection.UP;
            }
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // The list's vertical scroll offset in pixels, where 0 means the list is at its top.
        mAbsY = computeVerticalScrollOffset();
    }

    @Override
    public void smoothScrollToPosition(int position) {
        super.smoothScrollToPosition(position);
        // Stores the position index, so scrolling to position 0 resets the offset to 0; onScrolled
        // then replaces it with the real offset.
        mAbsY = position;
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        mAbsY = position;
    }

    /**
     * A tail drag counts as complete if the tail grew by more than the threshold or the tracker
     * saw an upward fling.
     */
    private void reverseTailView() {
        if (mTailView != null) {
            ViewWrapper wrapper = new ViewWrapper(mTailView);
            ViewGroup.LayoutParams params = mTailView.getLayoutParams();
            if (params.height != mTailOriginHeight) {
                if (mOnDragListener != null) {
                    // Velocity is computed from the events collected so far, before the fling test
                    // reads it.
                    mBTVelocityTracker.computeVelocity();
                    mOnDragListener.onTailDrag(false,
                            params.height - mTailOriginHeight > TAIL_DRAG_CRITICAL_VALUE
                                    || mBTVelocityTracker.isFlingUp());
                }
                ObjectAnimator.ofInt(wrapper, "height", mTailOriginHeight).setDuration(ANIMATOR_TIME).start();
            }
        }
    }

    private void reverseHeaderView() {
        if (mHeaderView != null) {
            //通过属性动画来控制高度变化
            ViewWrapper wrapper = new ViewWrapper(mHeaderView);
            ViewGroup.LayoutParams params = mHeaderView.getLayoutParams();
            if (params.height != mHeaderOriginHeight) {
                if (mOnDragListener != null) {
                    // Reports the final state using the same threshold applied during the drag.
                    mOnDragListener.onHeaderDrag(false,
                            params.height - mHeaderOriginHeight > (int) (HEADER_DRAG_CRITICAL_RATIO * mHeaderOriginHeight));
                }
                // ObjectAnimator drives a "height" property on ViewWrapper back to the rest height
                // over ANIMATOR_TIME.
                ObjectAnimator.ofInt(wrapper, "height", mHeaderOriginHeight).setDuration(ANIMATOR_TIME).start();
            }
        }
    }

    private boolean onDragging(MotionEvent e) {
        boolean moved = false;
        if (mDrag == DragDirection.DOWN && mHeaderView != null && mDragDownFromTop) {
            //最小值是该控件的参考高度，表示该控件已经显示项目最顶端并且正在向下拉动
            ViewGroup.LayoutParams params = mHeaderView.getLayoutParams();
            // Example: with a 200 px rest height and the finger 100 px below mLastY, dY is 50,
            // which is reported as past the 30 px threshold, and the height becomes 250.
            int dY = (int) ((e.getY() - mLastY) * mDamping);
            if (mOnDragListener != null) {
                mOnDragListener.onHeaderDrag(true, dY > (int) (HEADER_DRAG_CRITICAL_RATIO * mHeaderOriginHeight));
            }
            dY += mHeaderOriginHeight;
            // Moving back up past the start point clamps the header at its rest height and leaves
            // moved false, so the list can scroll again.
            if (dY <= mHeaderOriginHeight) {
                dY = mHeaderOriginHeight;
                params.height = dY;
                mHeaderView.setLayoutParams(params);
                mHeaderView.invalidate();
            } else {
                params.height = dY;
                mHeaderView.setLayoutParams(params);
                mHeaderView.invalidate();
                moved = true;
            }
        } else if (mDrag == DragDirection.UP && mTailView != null) {
            ViewGroup.LayoutParams params = mTailView.getLayoutParams();
            int dY = (int) (((mLastY - e.getY()) * mDamping));
            if (mOnDragListener != null) {
                mOnDragListener.onTailDrag(true, dY > TAIL_DRAG_CRITICAL_VALUE);
            }
            dY += mTailOriginHeight;
            // The tail only grows; a move that would shrink it below its rest height leaves its
            // last height in place.
            if (dY > mTailOriginHeight) {
                params.height = dY;
                mTailView.setLayoutParams(params);
                mTailView.invalidate();
            }
        }
        return moved;
    }

    public void setOnDragListener(OnDragListener onDragListener) {
        mOnDragListener = onDragListener;
    }

    /**
     * Converts dp to pixels using the screen's display metrics.
     */
    private int dp2Px(int dp, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
