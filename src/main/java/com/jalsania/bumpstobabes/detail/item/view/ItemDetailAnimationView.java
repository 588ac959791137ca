/*
 * Two-page container that stacks its pages and switches between them by animating its own scrollY
 * over 300 ms. onMeasure forces the second page to the first page's measured height, so scrolling
 * by this view's measured height lands on page two. Each page switch or reset first tells the
 * shown child, if it implements PageShownAware, and then the optional OnViewChangeListener,
 * passing the page index.
 */
package com.jalsania.bumpstobabes.detail.item.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class ItemDetailAnimationView extends LinearLayout {

    private OnViewChangeListener listener;

    public ItemDetailAnimationView(Context context) {
        super(context);
    }

    public ItemDetailAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemDetailAnimationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Exactly two children are required, because the code below indexes children 0 and 1; any
        // other count fails as soon as the layout is inflated.
        if (getChildCount() != 2) {
            throw new IllegalStateException("ItemDetailAnimationView needs two pages, has " + getChildCount());
        }
        setOrientation(VERTICAL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Page two's new height comes after this pass, and setLayoutParams requests another
        // layout; e.g. a first page measured at 800 px makes the second page 800 px.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int firstPageHeight = getChildAt(0).getMeasuredHeight();
        ViewGroup.LayoutParams p = getChildAt(1).getLayoutParams();
        p.height = firstPageHeight;
        getChildAt(1).setLayoutParams(p);
    }

    public void showSecondPage() {
        // Skips the animation if already scrolled to page two, but still sends the notifications.
        if (getScrollY() != getMeasuredHeight()) {
            ObjectAnimator anim = ObjectAnimator.ofInt(this, "scrollY", 0, getMeasuredHeight());
            anim.setDuration(300L);
            anim.start();
        }
        notifyPageShown(1);
        if (listener != null) {
            listener.onPageChanged(1);
        }
    }

    public void showFirstPage() {
        if (getScrollY() != 0) {
            ObjectAnimator anim = ObjectAnimator.ofInt(this, "scrollY", getMeasuredHeight(), 0);
            anim.setDuration(300L);
            anim.start();
        }
        notifyPageShown(0);
        if (listener != null) {
            listener.onPageChanged(0);
        }
    }

    public void setOnViewChangeListener(OnViewChangeListener onViewChangeListener) {
        this.listener = onViewChangeListener;
    }

    public static interface OnViewChangeListener {

        public void onPageChanged(int index);
    }

    public static interface PageShownAware {

        public void onPageShown();
    }

    public void reset() {
        // Jumps to page one without animation and also scrolls the first page itself back to its
        // top.
        scrollTo(0, 0);
        getChildAt(0).scrollTo(0, 0);
        notifyPageShown(0);
        if (listener != null) {
            listener.onPageChanged(0);
        }
    }

    private void notifyPageShown(final int index) {
        if (getChildAt(index) instanceof PageShownAware) {
            ((PageShownAware) getChildAt(index)).onPageShown();
        }
    }
}
