/*
 * Adds layout inflation and widget binding on top of SettlementSuitView for one goods combination.
 * create3 builds the view and calls onFinishInflate, which inflates view_settlement_suit into this
 * view and fires the notifier. The notifier calls onViewChanged, which looks up the price, count
 * and container widgets and then calls bindData. init_ in the constructor registers this view with
 * its own notifier so the callback reaches it.
 */
package com.jalsania.bumpstobabes.settlement.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.net.ordermanage.CombinationGoods;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettlementSuitView_ extends SettlementSuitView
    implements HasViews, OnViewChangedListener {
    /**
     * Guards against inflating and binding twice if onFinishInflate is called more than once.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SettlementSuitView_(Context context, CombinationGoods combinationGoods) {
        super(context, combinationGoods);
        init_();
    }

    public static SettlementSuitView create3(Context context, CombinationGoods combinationGoods) {
        SettlementSuitView_ view = new SettlementSuitView_(context, combinationGoods);
        // The view is built in code, so inflation must be triggered here or the widget fields used
        // by bindData stay null.
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_settlement_suit, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Temporarily installs this view's notifier so the static register call attaches this view
        // to it, then puts the previous notifier back.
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
        priceView = (TextView) hasViews.internalFindViewById(R.id.mTextViewPrice);
        countView = (TextView) hasViews.internalFindViewById(R.id.mTextViewCount);
        itemContainer = (LinearLayout) hasViews.internalFindViewById(R.id.mItemViewContainer);
        // Runs only after the three fields are set, since bindData writes to them and adds
        // children to the container.
        bindData();
    }
}
