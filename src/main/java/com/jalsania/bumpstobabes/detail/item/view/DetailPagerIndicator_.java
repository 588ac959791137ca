/*
 * Extends DetailPagerIndicator so that it inflates view_detail_page_indicator into itself, binds
 * mIndicator and mLinearLayoutTitles from that layout, and runs page moves on the UI thread. Each
 * constructor registers the view with its own OnViewChangedNotifier. The first onFinishInflate
 * inflates the layout and fires that notifier, which calls onViewChanged to look up the children.
 * Views made in code should come from the build factories, which call onFinishInflate themselves.
 * move posts a task, and that task returns through selectPage to the base move.
 */
package com.jalsania.bumpstobabes.detail.item.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.jalsania.bumpstobabes.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DetailPagerIndicator_ extends DetailPagerIndicator
    implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate, so later calls skip inflating and notifying and only reach
     * the base.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public DetailPagerIndicator_(Context context) {
        super(context);
        init_();
    }

    public DetailPagerIndicator_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public DetailPagerIndicator_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static DetailPagerIndicator build(Context context) {
        DetailPagerIndicator_ instance = new DetailPagerIndicator_(context);
        // A view made in code gets no framework onFinishInflate, so this call inflates and binds
        // the children before the instance is returned.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_detail_page_indicator, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this view's own notifier current just long enough for the registration below to
        // land on it, then restores the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static DetailPagerIndicator build(Context context, AttributeSet attrs) {
        DetailPagerIndicator_ instance = new DetailPagerIndicator_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static DetailPagerIndicator build(Context context, AttributeSet attrs, int defStyleAttr) {
        DetailPagerIndicator_ instance = new DetailPagerIndicator_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mIndicator = hasViews.internalFindViewById(R.id.indicator);
        mLinearLayoutTitles = (LinearLayout) hasViews.internalFindViewById(R.id.mLinearLayoutTitles);
    }

    @Override
    protected void move(final int position) {
        // Posts the base move to the UI thread with zero delay, so the move happens after this
        // method returns, not during it.
        UiThreadExecutor.runTask("", new PagerIndicatorRunnable(this, position), 0);

    }

    /** The base move, which PagerIndicatorRunnable runs on the UI thread. */
    void selectPage(int position) {
        super.move(position);
    }
}
