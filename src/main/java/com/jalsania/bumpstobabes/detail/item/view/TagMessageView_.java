/*
 * Inflates the discount-info layout into TagMessageView and binds its type and message text views
 * by id. Each constructor registers this view on a private OnViewChangedNotifier. The first
 * onFinishInflate inflates the layout and fires that notifier, which runs onViewChanged.
 */
package com.jalsania.bumpstobabes.detail.item.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TagMessageView_ extends TagMessageView
    implements HasViews, OnViewChangedListener {
/**
 * Makes inflation and binding happen on the first onFinishInflate only.
 */
private boolean alreadyInflated_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public TagMessageView_(Context context) {
        super(context);
        init_();
    }

    public TagMessageView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public TagMessageView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_detail_discount_info, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static registration uses the current notifier, so the instance's notifier is swapped
        // in and the old one restored.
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
        // These fields are assigned here, after inflation, and setTagAndMessage depends on them
        // being set.
        discountTypeView = ((TextView) hasViews.internalFindViewById(R.id.mTextViewDiscountType));
        discountMsgView = ((TextView) hasViews.internalFindViewById(R.id.mTextViewDiscountMsg));
    }

}
