/*
 * Extends GoodsImagesView to inflate view_detail_goods_images into itself, bind the pager, dot
 * indicator, root, sell-out tip and tag views, and then size the pager. Each constructor registers
 * the view with its own notifier. The first onFinishInflate inflates the layout and fires that
 * notifier, which calls onViewChanged.
 */
package com.jalsania.bumpstobabes.detail.item.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.widgets.SellOutTipView;
import com.jalsania.widgets.DotIndicator;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GoodsImagesView_ extends GoodsImagesView
    implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate, so later calls do not inflate the layout a second time.
     */
    private boolean alreadyInflated = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public GoodsImagesView_(Context context) {
        super(context);
        init();
    }

    public GoodsImagesView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GoodsImagesView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated) {
            alreadyInflated = true;
            inflate(getContext(), R.layout.view_detail_goods_images, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init() {
        // Registers on this view's own notifier by swapping it in briefly and then restoring the
        // previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        viewPager = (ViewPager) hasViews.internalFindViewById(R.id.mViewPager);
        dotIndicator = (DotIndicator) hasViews.internalFindViewById(R.id.mDotIndicator);
        rootView = hasViews.internalFindViewById(R.id.mViewRoot);
        sellOutTip = (SellOutTipView) hasViews.internalFindViewById(R.id.mSellOutTipView);
        tagView = (TextView) hasViews.internalFindViewById(R.id.mTextViewTag);
        // Must come after the lookups above, because layoutViewPager reads viewPager and
        // sellOutTip.
        layoutViewPager();
    }

}
