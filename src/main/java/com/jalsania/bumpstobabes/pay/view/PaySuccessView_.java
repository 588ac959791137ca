/*
 * Subclass that inflates the pay-success layout into itself and binds its text views and click
 * listeners through the AndroidAnnotations view-change notifier. Each constructor registers this
 * view on its own notifier. onFinishInflate then inflates once and notifies, which calls
 * onViewChanged to fill the fields and hook the order, home and share listeners.
 */
package com.jalsania.bumpstobabes.pay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PaySuccessView_
    extends PaySuccessView
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


    public PaySuccessView_(Context context) {
        super(context);
        init_();
    }

    public PaySuccessView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public PaySuccessView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * Calls onFinishInflate by hand because a view built in code is never inflated from XML;
     * without it the text fields would stay null and setPayInfo would throw a
     * NullPointerException.
     */
    public static PaySuccessView createInstance(Context context) {
        PaySuccessView_ instance = new PaySuccessView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_pay_success, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swapping the global notifier only for the registration call routes this view's listener
        // to its own notifier, then restores the previous notifier for other views.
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
        resultText = ((TextView) hasViews.internalFindViewById(R.id.mTextViewPayResult));
        orderNumberText = ((TextView) hasViews.internalFindViewById(R.id.mTextViewOrderNumber));
        orderMoneyText = ((TextView) hasViews.internalFindViewById(R.id.mTextViewOrderMoney));
        shareText = ((TextView) hasViews.internalFindViewById(R.id.mTextViewShare));
        {
            // The order and home buttons are looked up only to attach listeners and are not kept
            // as fields; a missing id simply gets no listener.
            View view = hasViews.internalFindViewById(R.id.mTextViewOrder);
            if (view!= null) {
                view.setOnClickListener(new PaySuccessOrderClickListener(this));
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.mTextViewMainOrPay);
            if (view!= null) {
                view.setOnClickListener(new PaySuccessHomeClickListener(this));
            }
        }
        {
            if (shareText!= null) {
                shareText.setOnClickListener(new PaySuccessShareClickListener(this));
            }
        }
    }

}
