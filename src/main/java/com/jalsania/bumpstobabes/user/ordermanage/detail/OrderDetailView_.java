/*
 * Inflates the order detail layout into OrderDetailView and wires its child views once inflation
 * ends. The constructor registers this view with its own notifier, the first onFinishInflate
 * inflates view_order_detail and fires that notifier, and onViewChanged then looks up every child
 * field and attaches the click listeners.
 */
package com.jalsania.bumpstobabes.user.ordermanage.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderDetailView_ extends OrderDetailView implements HasViews, OnViewChangedListener {


    /**
     * Guards against inflating the layout twice if onFinishInflate runs again.
     */
    private boolean viewInflated = false;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public OrderDetailView_(Context context) {
        super(context);
        this.init();
    }

    public OrderDetailView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    @Override
    public void onFinishInflate() {
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.view_order_detail, this);
            // This triggers onViewChanged, so every view field is null until this point and
            // bindOrder must not be called earlier.
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    // Registers this view as listener on its own notifier, then restores the previous one
    private void init() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The lookup that onViewChanged relies on, which is plain findViewById on this view's
        // hierarchy.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        realNameView = hasViews.internalFindViewById(R.id.mViewRealName);
        realNameDividerView = hasViews.internalFindViewById(R.id.mViewRealNameDivider);
        orderIdText = ((TextView) hasViews.internalFindViewById(R.id.mOrderId));
        copyOrderIdView = hasViews.internalFindViewById(R.id.mViewCopyOrderId);
        orderCostText = ((TextView) hasViews.internalFindViewById(R.id.mOrderCost));
        orderStatusText = ((TextView) hasViews.internalFindViewById(R.id.mOrderSatus));
        orderTimeText = ((TextView) hasViews.internalFindViewById(R.id.mOrderTime));
        goodsContainer = ((ViewGroup) hasViews.internalFindViewById(R.id.mGoodsContainer));
        deliveryTypeText = ((TextView) hasViews.internalFindViewById(R.id.mOrderDeliveryType));
        stepsView = ((OrderDetailStepsView) hasViews.internalFindViewById(R.id.mOrderDetailStepsView));
        littleAmountText = ((TextView) hasViews.internalFindViewById(R.id.mLitleAmount));
        totalCostText = ((TextView) hasViews.internalFindViewById(R.id.mTotalCost));
        freightText = ((TextView) hasViews.internalFindViewById(R.id.mFreight));
        taxText = ((TextView) hasViews.internalFindViewById(R.id.mTax));
        discountText = ((TextView) hasViews.internalFindViewById(R.id.mDiscount));
        actualCostText = ((TextView) hasViews.internalFindViewById(R.id.mActualCost));
        giftInfoView = hasViews.internalFindViewById(R.id.mViewGiftInfo);
        giftInfoDividerView = hasViews.internalFindViewById(R.id.mViewGiftInfoDivider);
        giftPresenterText = ((TextView) hasViews.internalFindViewById(R.id.mTextViewGiftPresenter));
        giftWishesText = ((TextView) hasViews.internalFindViewById(R.id.mTextViewGiftWishes));
        usernameText = ((TextView) hasViews.internalFindViewById(R.id.mUsername));
        telNumberText = ((TextView) hasViews.internalFindViewById(R.id.mTelNumber));
        addressText = ((TextView) hasViews.internalFindViewById(R.id.mAddress));
        authUserNameText = ((TextView) hasViews.internalFindViewById(R.id.mAuthUserName));
        authNumberText = ((TextView) hasViews.internalFindViewById(R.id.mAuthNumber));
        deliveryDayText = ((TextView) hasViews.internalFindViewById(R.id.mDeliveryDay));
        invoiceInfoText = ((TextView) hasViews.internalFindViewById(R.id.mInvoiceInfo));
        {
            // The customer-service control is optional in the layout, and a listener built with
            // this view is attached only when it exists.
            View view = hasViews.internalFindViewById(R.id.mCustomerService);
            if (view != null) {
                view.setOnClickListener(new OrderDetailRetryListener(this));
            }
        }
        // The copy control gets its listener only when the layout contains it.
        if (copyOrderIdView != null) {
            copyOrderIdView.setOnClickListener(new OrderDetailReloadListener(this));
        }
    }

}
