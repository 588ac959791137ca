/*
 * Binds PayResultActivity's intent extras and views before its own code needs them. onCreate
 * installs this instance's notifier, registers the activity on it, copies the extras into fields,
 * runs the base onCreate, restores the previous notifier and sets the layout. That setContentView
 * call fires onViewChanged, which looks up the views and then calls onViewFind.
 */
package com.jalsania.bumpstobabes.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.pay.view.OtherPayView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * PayResultActivity the AndroidAnnotations way (no annotation processor runs here): the extras
 * that its onCreate does not read (trade type, first SKU's picture), its layout with the result
 * frame and the "a friend pays" panel; then onViewFind.
 */
public final class PayResultActivity_ extends PayResultActivity implements HasViews, OnViewChangedListener {

    /**
     * Held per instance, so the layout notification still reaches this activity after the shared
     * current notifier has been put back.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Bundle extras_ = getIntent().getExtras();
        // With no extras, both fields keep their defaults; an absent key reads as null.
        if (extras_ != null) {
            mTradeType = extras_.getString(KEY_TRADE_TYPE);
            mSkuImg = extras_.getString(KEY_FIRST_SKU_IMG);
        }
        // The base onCreate already sees the extras in mTradeType and mSkuImg.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_pay_result);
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
        mResultContainer = hasViews.<FrameLayout>internalFindViewById(R.id.mResultContainer);
        mOtherPayView = hasViews.<OtherPayView>internalFindViewById(R.id.mOtherPayView);
        onViewFind();
    }
}
