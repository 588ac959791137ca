/*
 * Builds the suit edit view from the view_cart_suit_edit layout and then wires up its fields. Each
 * constructor registers this object on its own OnViewChangedNotifier. onFinishInflate inflates the
 * layout into this frame once and then notifies. That runs onViewChanged, which finds the three
 * TextViews by id and binds the click listener.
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

public final class SuitEditInfoView_
    extends SuitEditInfoView
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SuitEditInfoView_(Context context) {
        super(context);
        init_();
    }

    public SuitEditInfoView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public SuitEditInfoView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public void onFinishInflate() {
        // The flag stops a repeated onFinishInflate from inflating the layout a second time and
        // duplicating the children.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_cart_suit_edit, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static notifier is swapped in only for the registration and the previous one is
        // restored right after, so this listener lands on this instance's notifier alone.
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
        priceView = ((TextView) hasViews.internalFindViewById(R.id.mTextViewCartGoodsPrice));
        infoView = ((TextView) hasViews.internalFindViewById(R.id.mTextViewCartGoodsInfo));
        countView = ((TextView) hasViews.internalFindViewById(R.id.mTextViewCartGoodsCount));
        // Binding must follow the lookups, because infoView stays null until it is found above.
        bindClickListeners();
    }
}
