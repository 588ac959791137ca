/*
 * Concrete ItemView that inflates view_item into itself and fills the parent's view fields. Each
 * constructor registers the instance with its own notifier. onFinishInflate inflates once and then
 * notifies, which calls onViewChanged to look up every child and size the image. Instances made in
 * code must come from create so that this inflation happens.
 */
package com.jalsania.bumpstobabes.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.widgets.image.BumpsImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ItemView_ extends ItemView implements HasViews, OnViewChangedListener {

    /**
     * Prevents a second inflation, since onFinishInflate runs both during XML inflation and from
     * create.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public ItemView_(Context context) {
        super(context);
        init();
    }

    public ItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * The framework never calls onFinishInflate on views constructed in code, so create calls it
     * directly; without this call the view fields stay null.
     */
    public static ItemView create(Context context) {
        ItemView_ instance = new ItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_item, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        // The superclass call runs after the children exist, whether or not inflation happened on
        // this call.
        super.onFinishInflate();
    }

    private void init() {
        // Registration goes to whichever notifier is current, so this instance's notifier is
        // swapped in briefly and the previous one restored, keeping the listener out of any other
        // notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        imageView = (BumpsImageView) hasViews.internalFindViewById(R.id.mImageView);
        nameView = (TextView) hasViews.internalFindViewById(R.id.mTextViewName);
        priceView = (TextView) hasViews.internalFindViewById(R.id.mTextViewPrice);
        collectedView = (TextView) hasViews.internalFindViewById(R.id.mTextViewCollected);
        salePrefixView = (TextView) hasViews.internalFindViewById(R.id.mTextViewSalePrefix);
        saleView = (TextView) hasViews.internalFindViewById(R.id.mTextViewSale);
        imageFrame = hasViews.internalFindViewById(R.id.mFrameLayoutImage);
        sellOutTip = (SellOutTipView) hasViews.internalFindViewById(R.id.mSellOutTipView);
        tagView = (TextView) hasViews.internalFindViewById(R.id.mTextViewTag);
        discountPercentageView = (TextView) hasViews.internalFindViewById(R.id.mTextViewDiscountPercentage);
        discountIntegerView = (TextView) hasViews.internalFindViewById(R.id.mTextViewDiscountInteger);
        discountView = (TextView) hasViews.internalFindViewById(R.id.mTextViewDiscount);
        marketPriceView = (TextView) hasViews.internalFindViewById(R.id.mTextViewMarketPrice);
        suitUnitPriceView = (TextView) hasViews.internalFindViewById(R.id.mTextViewSuitUnitPrice);
        optionalDiscountView = (XSelectNLabelsView) hasViews.internalFindViewById(R.id.mXSelectNLabelsView);
        // Runs last because it needs imageFrame and imageView, and it also attaches the default
        // root click listener.
        adjustImageSize();
    }

}
