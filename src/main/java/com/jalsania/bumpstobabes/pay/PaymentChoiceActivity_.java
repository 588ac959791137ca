/*
 * Prepares PaymentChoiceActivity before its own code runs. onCreate registers the activity on its
 * own notifier, reads the order's extras through injectExtras_, runs the base onCreate, puts the
 * previous notifier back and sets the layout. The overridden setContentView then notifies
 * onViewChanged, which looks up the views, attaches the three click listeners and calls initInfo
 * last, when every field is set.
 */
package com.jalsania.bumpstobabes.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.pay.view.OtherPayView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * PaymentChoiceActivity the AndroidAnnotations way (no annotation processor runs here): its
 * extras (order id, amount, trade type, first SKU's picture), its layout and views, pay, back and
 * "a friend pays"; then initInfo.
 */
public final class PaymentChoiceActivity_ extends PaymentChoiceActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener adds to whichever notifier is current, so the swap has to
        // come first.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_payment_choice);
    }

    private void injectExtras_() {
        // With no extras, the four fields keep their defaults; a missing key reads as null.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            mOrderId = extras_.getString(KEY_ORDER_ID);
            mMoneyString = extras_.getString(KEY_MONEY);
            mTradeType = extras_.getString(KEY_TRADE_TYPE);
            mSkuImg = extras_.getString(KEY_FIRST_SKU_IMG);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mTextViewPay = hasViews.<TextView>internalFindViewById(R.id.mTextViewPay);
        mOtherPayView = hasViews.<OtherPayView>internalFindViewById(R.id.mOtherPayView);
        // The pay, back and other-pay views are used without a null check, so the layout must
        // contain all three ids.
        mTextViewPay.setOnClickListener(new PaymentChoiceClickListener(this));
        hasViews.internalFindViewById(R.id.mImageViewBack).setOnClickListener(new BackPressClickListener(this));
        hasViews.internalFindViewById(R.id.mTextViewOtherPay).setOnClickListener(new OtherPayClickListener(this));
        initInfo();
    }
}
