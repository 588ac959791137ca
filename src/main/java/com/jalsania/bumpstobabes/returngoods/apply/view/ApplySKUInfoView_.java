/*
 * Concrete ApplySKUInfoView that inflates the SKU card layout into itself and binds the view
 * fields and click listeners. The constructors register this view on a private notifier. The first
 * onFinishInflate inflates the layout and fires onViewChanged, which looks up the views, attaches
 * ApplyClickListener to the check text and ReturnGoodsClickListener to the return text, then hides
 * both texts until info arrives through setReturnGoodsInfo.
 */
package com.jalsania.bumpstobabes.returngoods.apply.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.widgets.image.BumpsImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * {@link ApplySKUInfoView}.
 */
public final class ApplySKUInfoView_ extends ApplySKUInfoView implements HasViews, OnViewChangedListener {
    /**
     * Set on the first onFinishInflate so the layout is never inflated twice into the same view.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public ApplySKUInfoView_(final Context context) {
        super(context);
        registerViewChangedListener();
    }

    public ApplySKUInfoView_(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        registerViewChangedListener();
    }

    public ApplySKUInfoView_(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        registerViewChangedListener();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_return_goods_apply_sku_info, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void registerViewChangedListener() {
        // Swaps in this view's notifier so the static registration attaches here, then puts the
        // previous one back.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(final HasViews hasViews) {
        skuImage = (BumpsImageView) hasViews.internalFindViewById(R.id.mImageViewSKU);
        titleText = (TextView) hasViews.internalFindViewById(R.id.mTextViewTitle);
        priceText = (TextView) hasViews.internalFindViewById(R.id.mTextViewPrice);
        countText = (TextView) hasViews.internalFindViewById(R.id.mTextViewCount);
        propertyText = (TextView) hasViews.internalFindViewById(R.id.mTextViewProperty);
        checkText = (TextView) hasViews.internalFindViewById(R.id.mTextViewCheck);
        toReturnGoodsText = (TextView) hasViews.internalFindViewById(R.id.mTextViewToReturnGoods);
        combinationBuyText = (TextView) hasViews.internalFindViewById(R.id.textViewCombinationBuy);
        // Each listener holds this view and forwards its click to onApplyClick or onReturnClick
        // respectively.
        if (checkText != null) {
            checkText.setOnClickListener(new ApplyClickListener(this));
        }
        if (toReturnGoodsText != null) {
            toReturnGoodsText.setOnClickListener(new ReturnGoodsClickListener(this));
        }
        // Both action texts start hidden; setReturnGoodsInfo later decides which one, if any, to
        // show.
        hideActionButtons();
    }
}
