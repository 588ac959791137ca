/*
 * Concrete header view created through build. The constructor registers the instance with its own
 * notifier. build then calls onFinishInflate directly, because this view is not created from XML.
 * That call inflates the layout and lets the notifier call onViewChanged, which looks up the views
 * and fills them via bindData. Data is bound once per instance.
 */
package com.jalsania.bumpstobabes.settlement.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.net.ordermanage.ReductionDiscountWrapper;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettlementRDiscountHeaderView_
    extends SettlementRDiscountHeaderView
    implements HasViews, OnViewChangedListener
{

    /**
     * Prevents inflating the layout twice if onFinishInflate is called again, for example by a
     * parent later.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public SettlementRDiscountHeaderView_(Context context, ReductionDiscountWrapper wrapper) {
        super(context, wrapper);
        init();
    }

    public static SettlementRDiscountHeaderView build(Context context, ReductionDiscountWrapper wrapper) {
        SettlementRDiscountHeaderView_ instance = new SettlementRDiscountHeaderView_(context, wrapper);
        // Without this call the layout is never inflated, the view fields stay null, and bindData
        // never runs.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_settlement_rdiscount_header, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init() {
        // Same swap as in the other views: register with this instance's notifier, then restore
        // the previously active one.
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
        // dividerView is looked up but bindData never touches it.
        dividerView = hasViews.internalFindViewById(R.id.mBottomDivider);
        priceSumView = ((TextView) hasViews.internalFindViewById(R.id.mTextViewPriceSum));
        discountContentView = ((TextView) hasViews.internalFindViewById(R.id.mTextViewDiscountContent));
        discountTypeView = ((TextView) hasViews.internalFindViewById(R.id.mTextViewDiscountType));
        // Called only after all four lookups, so bindData finds its text views assigned unless the
        // layout lacks one of the ids.
        bindData();
    }

}
