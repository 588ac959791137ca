/*
 * Adds layout inflation and widget binding on top of SettlementSuitItemView for one goods entry.
 * create2 builds the view and calls onFinishInflate itself, which inflates
 * view_settlement_suit_item into this view and fires the notifier. The notifier calls
 * onViewChanged, which looks up the five child widgets and then calls bindData. The constructor's
 * init_ registers this view with its own notifier, so only this view's onViewChanged runs.
 */
package com.jalsania.bumpstobabes.settlement.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.net.ordermanage.Goods;
import com.jalsania.widgets.image.BumpsImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettlementSuitItemView_ extends SettlementSuitItemView
    implements HasViews, OnViewChangedListener {
    /**
     * Ensures the layout is inflated and bound once, even if onFinishInflate is called again after
     * create2 has called it.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SettlementSuitItemView_(Context context, Goods goods) {
        super(context, goods);
        init_();
    }

    public static SettlementSuitItemView create2(Context context, Goods goods) {
        SettlementSuitItemView_ view = new SettlementSuitItemView_(context, goods);
        // The view is built in code rather than from XML, so without this call nothing triggers
        // inflation and the widget fields stay null.
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_settlement_suit_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this view's notifier so the static register call attaches to it, then restores
        // the previous notifier so other views being built are not affected.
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
        imageView = (BumpsImageView) hasViews.internalFindViewById(R.id.mImageViewImage);
        titleText = (TextView) hasViews.internalFindViewById(R.id.mTextViewTitle);
        descriptionText = (TextView) hasViews.internalFindViewById(R.id.mTextViewDetails);
        countText = (TextView) hasViews.internalFindViewById(R.id.mTextViewCountEverySuit);
        priceText = (TextView) hasViews.internalFindViewById(R.id.mTextViewPrice);

        // Called after all five fields are assigned, so bindData can use them.
        bindData();
    }
}
