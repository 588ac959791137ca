/*
 * Concrete order header that inflates its layout into itself and then assigns the three text
 * fields that bindOrder fills. Each constructor registers this view on its own notifier.
 * onFinishInflate, run by the framework or by create, inflates once and fires that notifier to run
 * onViewChanged. No click listeners are set here.
 */
package com.jalsania.bumpstobabes.user.ordermanage.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderListHeaderView_
        extends OrderListHeaderView
        implements HasViews, OnViewChangedListener {

    /**
     * Keeps the layout from being inflated twice if onFinishInflate runs again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public OrderListHeaderView_(Context context) {
        super(context);
        registerNotifier();
    }

    public OrderListHeaderView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerNotifier();
    }

    /**
     * Code-built views get no framework onFinishInflate, so it is called here before the view is
     * returned.
     */
    public static OrderListHeaderView create(Context context) {
        OrderListHeaderView_ builder = new OrderListHeaderView_(context);
        builder.onFinishInflate();
        return builder;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_order_list_item_header, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Swaps in this instance's notifier just long enough to register, then restores the previous
     * one.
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
        // Fields stay null if an id is missing from the layout, and bindOrder would then throw.
        deliveryAreaText = (TextView) hasViews.internalFindViewById(R.id.mTVDeliveryArea);
        warehouseText = (TextView) hasViews.internalFindViewById(R.id.mTextViewWareHouseName);
        statusText = (TextView) hasViews.internalFindViewById(R.id.mTextViewOrderStatus);
    }
}
