/*
 * Extends ItemBasicInfoView to inflate view_detail_goods_basic_information into itself, bind its
 * seven child views and hide the optional extras. Each constructor registers the view with its own
 * notifier. The first onFinishInflate inflates the layout and fires that notifier, which calls
 * onViewChanged.
 */
package com.jalsania.bumpstobabes.detail.item.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ItemBasicInfoView_ extends ItemBasicInfoView
    implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate, so repeated calls skip inflation and only reach the base.
     */
    private boolean alreadyInflated = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public ItemBasicInfoView_(Context context) {
        super(context);
        init();
    }

    public ItemBasicInfoView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ItemBasicInfoView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated) {
            alreadyInflated = true;
            inflate(getContext(), R.layout.view_detail_goods_basic_information, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init() {
        // Briefly makes this view's notifier current so the registration lands on it, then
        // restores the previous notifier.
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
        nameView = (TextView) hasViews.internalFindViewById(R.id.mTextViewName);
        priceView = (TextView) hasViews.internalFindViewById(R.id.mTextViewPrice);
        marketPriceView = (TextView) hasViews.internalFindViewById(R.id.mTextViewMarketPriceRange);
        discountView = (TextView) hasViews.internalFindViewById(R.id.mTextViewDiscountInfo);
        taxTipView = (TextView) hasViews.internalFindViewById(R.id.mTextViewTaxTip);
        helpView = (ImageView) hasViews.internalFindViewById(R.id.mImageViewHelp);
        deliverTypeView = (TextView) hasViews.internalFindViewById(R.id.mTextViewDeliverType);
        // Must run after every field above is bound, because hideExtras touches the tax tip, help
        // and delivery views. The view therefore starts with those three hidden.
        hideExtras();
    }

}
