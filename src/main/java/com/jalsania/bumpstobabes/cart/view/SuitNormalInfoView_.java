/*
 * Builds the normal suit info view from the view_cart_suit_normal layout, then assigns its six
 * TextViews and binds the tax click listener. Each constructor registers this object on a private
 * OnViewChangedNotifier. The first onFinishInflate inflates the layout and notifies. That calls
 * onViewChanged, which looks up the title, price, description, count, tax and tax explanation
 * views by id.
 */
package com.jalsania.bumpstobabes.cart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SuitNormalInfoView_
    extends SuitNormalInfoView
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SuitNormalInfoView_(Context context) {
        super(context);
        init_();
    }

    public SuitNormalInfoView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public SuitNormalInfoView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public void onFinishInflate() {
        // The flag makes inflation happen once, so a repeated onFinishInflate adds no duplicate
        // children.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_cart_suit_normal, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static notifier is replaced only for the registration call and then restored, so the
        // listener attaches to this instance's notifier and no other.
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
        titleView = ((TextView) hasViews.internalFindViewById(R.id.mTextViewCartGoodsTitle));
        priceView = ((TextView) hasViews.internalFindViewById(R.id.mTextViewCartGoodsPrice));
        infoView = ((TextView) hasViews.internalFindViewById(R.id.mTextViewCartGoodsInfo));
        countView = ((TextView) hasViews.internalFindViewById(R.id.mTextViewCartGoodsCount));
        taxView = ((TextView) hasViews.internalFindViewById(R.id.mTextViewTax));
        taxExpressionView = ((TextView) hasViews.internalFindViewById(R.id.mTextViewTaxExpression));
        // Binding has to come after the lookups, because taxView is null until it is found above.
        bindClickListeners();
    }
}
