/*
 * Extends DiscountInfoView to inflate view_detail_discount_info into itself and bind the
 * discountType and discountMsg text views. Each constructor registers the view with its own
 * notifier. The first onFinishInflate inflates the layout and fires that notifier, which calls
 * onViewChanged to look the two views up.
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

public final class DiscountInfoView_ extends DiscountInfoView
    implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate; later calls skip inflation and go straight to the base.
     */
    private boolean alreadyInflated = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();


    public DiscountInfoView_(Context context) {
        super(context);
        init();
    }

    public DiscountInfoView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DiscountInfoView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated) {
            alreadyInflated = true;
            inflate(getContext(), R.layout.view_detail_discount_info, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init() {
        // Swaps in this view's notifier only for the registration, then restores the previous
        // notifier so other views are unaffected.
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
        discountType = (TextView) hasViews.internalFindViewById(R.id.mTextViewDiscountType);
        discountMsg = (TextView) hasViews.internalFindViewById(R.id.mTextViewDiscountMsg);
    }

}
