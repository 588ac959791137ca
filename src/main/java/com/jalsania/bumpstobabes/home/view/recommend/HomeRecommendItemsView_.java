/*
 * An AndroidAnnotations-style subclass that inflates view_home_recommend_items into itself and
 * assigns the title view and pager. After that, the base onFinishInflate builds the pages. The
 * three build overloads mirror the constructors for creating the view in code, and each calls
 * onFinishInflate itself.
 */
package com.jalsania.bumpstobabes.home.view.recommend;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.jalsania.bumpstobabes.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomeRecommendItemsView_
        extends HomeRecommendItemsView
        implements HasViews, OnViewChangedListener {
    
    /**
     * Prevents a second inflation and lookup if onFinishInflate runs more than once.
     */
    private boolean alreadyInflated_ = false;
    
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    

    public HomeRecommendItemsView_(Context context) {
        super(context);
        init_();
    }

    public HomeRecommendItemsView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public HomeRecommendItemsView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static HomeRecommendItemsView build(Context context) {
        HomeRecommendItemsView_ instance = new HomeRecommendItemsView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_home_recommend_items, this);
            // Fields are assigned before super.onFinishInflate, which needs mViewPager to install
            // the adapter. Reversing the order would leave the pager null.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Makes this view's notifier current just long enough to register the view, then restores the
     * previous notifier.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Like the other build methods, it calls onFinishInflate, because creation in code does not
     * trigger it.
     */
    public static HomeRecommendItemsView build(Context context, AttributeSet attrs) {
        HomeRecommendItemsView_ instance = new HomeRecommendItemsView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static HomeRecommendItemsView build(Context context, AttributeSet attrs, int defStyleAttr) {
        HomeRecommendItemsView_ instance = new HomeRecommendItemsView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mHomeRecommendTitleView = ((HomeRecommendTitleView) hasViews.internalFindViewById(R.id.mHomeRecommendTitleView));
        mViewPager = ((ViewPager) hasViews.internalFindViewById(R.id.mViewPager));
    }
}
