/*
 * Inflates the order-area layout into OrderInfoView, binds its six items by id, wires their clicks
 * and fills the counts. Every constructor registers the instance with its own notifier, and the
 * first onFinishInflate fires it. build does the same for views created in code, where the
 * framework never calls onFinishInflate.
 */
package com.jalsania.bumpstobabes.user.usercenter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.jalsania.bumpstobabes.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * 订单信息区
 */
public final class OrderInfoView_
        extends OrderInfoView
        implements HasViews, OnViewChangedListener {

    /**
     * Set on the first inflation so that later onFinishInflate calls only pass through to the
     * parent.
     */
    private boolean alreadyInflated = false;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public OrderInfoView_(Context context) {
        super(context);
        registerNotifier();
    }

    public OrderInfoView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerNotifier();
    }

    public OrderInfoView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        registerNotifier();
    }

    public static OrderInfoView build(Context context) {
        OrderInfoView_ instance = new OrderInfoView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated) {
            alreadyInflated = true;
            inflate(getContext(), R.layout.fragment_user_order_info, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * The previous notifier is put back so this listener lands only in this instance's notifier,
     * and other views keep their own.
     */
    private void registerNotifier() {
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
        // A field whose id is absent stays null and gets no listener below. updateCounters, run by
        // refresh, still needs the four counted entries, and it also needs returnedItem when
        // logged out.
        unsendItem = ((OrderInfoItemView) hasViews.internalFindViewById(R.id.mViewUnsend));
        unreceivedItem = ((OrderInfoItemView) hasViews.internalFindViewById(R.id.mViewUnreceived));
        unpaidItem = ((OrderInfoItemView) hasViews.internalFindViewById(R.id.mViewUnpaid));
        returnedItem = ((OrderInfoItemView) hasViews.internalFindViewById(R.id.mViewReturnedOrder));
        unevaluatedItem = ((OrderInfoItemView) hasViews.internalFindViewById(R.id.mViewUnEvaluate));
        allOrderItem = ((UserCenterItemView) hasViews.internalFindViewById(R.id.mViewAllOrder));

        // Five items share onOrderTypeClick, which tells them apart by view id; only the returns
        // entry has its own handler.
        if (unpaidItem != null) {
            unpaidItem.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    OrderInfoView_.this.onOrderTypeClick(view);
                }
            });
        }
        if (unreceivedItem != null) {
            unreceivedItem.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    OrderInfoView_.this.onOrderTypeClick(view);
                }
            });
        }
        if (allOrderItem != null) {
            allOrderItem.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    OrderInfoView_.this.onOrderTypeClick(view);
                }
            });
        }
        if (unsendItem != null) {
            unsendItem.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    OrderInfoView_.this.onOrderTypeClick(view);
                }
            });
        }
        if (unevaluatedItem != null) {
            unevaluatedItem.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    OrderInfoView_.this.onOrderTypeClick(view);
                }
            });
        }
        if (returnedItem != null) {
            returnedItem.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    OrderInfoView_.this.onReturnGoodsClick();
                }
            });
        }
        // Runs after binding so updateCounters finds the item fields set.
        refresh();
    }
}
