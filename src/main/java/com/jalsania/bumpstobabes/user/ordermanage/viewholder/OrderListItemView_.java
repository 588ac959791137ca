/*
 * Concrete goods row that inflates its layout into itself, assigns the parent's widget fields, and
 * attaches click listeners to the check and return links. Each constructor registers this view on
 * its own notifier. onFinishInflate, run by the framework or by create, inflates once and fires
 * the notifier that calls onViewChanged. Without that step the widget fields stay null and bind
 * would throw.
 */
package com.jalsania.bumpstobabes.user.ordermanage.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.widgets.image.BumpsImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderListItemView_
        extends OrderListItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Keeps the layout from being inflated twice when onFinishInflate is called more than once.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public OrderListItemView_(Context context) {
        super(context);
        registerNotifier();
    }

    public OrderListItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerNotifier();
    }

    /**
     * Calls onFinishInflate itself because a view built in code gets no framework inflation
     * callback.
     */
    public static OrderListItemView create(Context context) {
        OrderListItemView_ builder = new OrderListItemView_(context);
        builder.onFinishInflate();
        return builder;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_order_item_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Temporarily makes this instance's notifier current so registration targets it, then restores
     * the previous one.
     */
    private void registerNotifier() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        combinationBuyLayout = hasViews.internalFindViewById(R.id.mViewCombinationBuy);
        image = (BumpsImageView) hasViews.internalFindViewById(R.id.mImageViewImage);
        titleText = (TextView) hasViews.internalFindViewById(R.id.mTextViewTitle);
        detailsText = (TextView) hasViews.internalFindViewById(R.id.mTextViewDetails);
        priceText = (TextView) hasViews.internalFindViewById(R.id.mTextViewPrice);
        countText = (TextView) hasViews.internalFindViewById(R.id.mTextViewCount);
        returnText = (TextView) hasViews.internalFindViewById(R.id.mTextViewReturn);
        checkText = (TextView) hasViews.internalFindViewById(R.id.mTextViewCheck);
        // Missing link views leave null fields and get no listener; both listeners hold this row.
        if (checkText != null) {
            checkText.setOnClickListener(new ItemCheckRefundClickListener(this));
        }
        if (returnText != null) {
            returnText.setOnClickListener(new ItemReturnClickListener(this));
        }
    }
}
