/*
 * Concrete order footer that inflates its layout into itself, then fills the parent's widget
 * fields and attaches their click listeners. Each constructor registers this view as an
 * OnViewChangedListener on its own notifier. onFinishInflate, run by the framework after XML
 * inflation or by create, inflates the layout once and fires that notifier, which calls
 * onViewChanged. Built with a plain constructor and never finished, the view keeps null widget
 * fields, so use create or XML inflation.
 */
package com.jalsania.bumpstobabes.user.ordermanage.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderListFooterView_
        extends OrderListFooterView
        implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating the layout and re-running view lookup twice if onFinishInflate is
     * called again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public OrderListFooterView_(Context context) {
        super(context);
        registerNotifier();
    }

    public OrderListFooterView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerNotifier();
    }

    /**
     * A view built in code gets no framework onFinishInflate, so create calls it to inflate and
     * bind the widgets before returning.
     */
    public static OrderListFooterView create(Context context) {
        OrderListFooterView_ builder = new OrderListFooterView_(context);
        builder.onFinishInflate();
        return builder;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_order_list_item_footer, this);
            // Notified after inflation so the lookups in onViewChanged find the children.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Installs this view's notifier as the current one only for the register call, then restores
     * the previous one, so this listener is attached to this instance alone.
     */
    private void registerNotifier() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches this view's own hierarchy, which holds the inflated footer layout.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        shareLayout = hasViews.internalFindViewById(R.id.mLayoutShareGetMoney);
        shareTipText = (TextView) hasViews.internalFindViewById(R.id.mTextViewShareTip);
        summaryText = (TextView) hasViews.internalFindViewById(R.id.mTextViewSummary);
        operateButtonsLayout = hasViews.internalFindViewById(R.id.mLayoutOperateButtons);
        trackButton = (Button) hasViews.internalFindViewById(R.id.mButtonTracking);
        cancelButton = (Button) hasViews.internalFindViewById(R.id.mButtonCancel);
        checkRefundButton = (Button) hasViews.internalFindViewById(R.id.mButtonCheckRefund);
        buyAgainButton = (Button) hasViews.internalFindViewById(R.id.mButtonBuyAgain);
        evaluateButton = (Button) hasViews.internalFindViewById(R.id.mButtonEvaluate);
        payButton = (Button) hasViews.internalFindViewById(R.id.mButtonPay);
        moreLayout = hasViews.internalFindViewById(R.id.mLayoutOrderListMore);
        showMoreText = (TextView) hasViews.internalFindViewById(R.id.mTextViewShowMore);
        // A widget missing from the layout leaves its field null and gets no listener. The expand
        // layout gets its listener in bindOrder instead.
        if (payButton != null) {
            payButton.setOnClickListener(new FooterPayClickListener(this));
        }
        if (cancelButton != null) {
            cancelButton.setOnClickListener(new FooterCancelClickListener(this));
        }
        if (trackButton != null) {
            trackButton.setOnClickListener(new FooterTrackingClickListener(this));
        }
        if (evaluateButton != null) {
            evaluateButton.setOnClickListener(new FooterEvaluateClickListener(this));
        }
        if (checkRefundButton != null) {
            checkRefundButton.setOnClickListener(new FooterCheckRefundClickListener(this));
        }
        if (shareLayout != null) {
            shareLayout.setOnClickListener(new FooterShareClickListener(this));
        }
        if (buyAgainButton != null) {
            buyAgainButton.setOnClickListener(new FooterBuyAgainClickListener(this));
        }
    }
}
