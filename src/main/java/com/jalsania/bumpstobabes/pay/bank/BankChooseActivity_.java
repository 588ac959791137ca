/*
 * Prepares BankChooseActivity, which takes no extras. onCreate registers the activity on its own
 * notifier, runs the base onCreate, restores the previous notifier and sets the layout. The
 * overridden setContentView fires onViewChanged, which finds the pager and the two card tabs,
 * attaches the back and tab click listeners, and calls initData once they are all set.
 */
package com.jalsania.bumpstobabes.pay.bank;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * BankChooseActivity with its layout, pager, tabs and back bound the AndroidAnnotations way (no
 * annotation processor runs here); then initData.
 */
public final class BankChooseActivity_ extends BankChooseActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        // Restoring before setContentView does no harm, because setContentView notifies through
        // the instance field, not the shared current notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_bank_choose);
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
        mViewPager = hasViews.<ViewPager>internalFindViewById(R.id.mViewPager);
        mTextViewCreditCard = hasViews.<TextView>internalFindViewById(R.id.mTextViewCreditCard);
        mTextViewDepositCard = hasViews.<TextView>internalFindViewById(R.id.mTextViewDepositCard);
        // Each of these views is used without a null check, so the layout must contain all four
        // ids.
        hasViews.internalFindViewById(R.id.mImageViewBack).setOnClickListener(new BackClickListener(this));
        mTextViewCreditCard.setOnClickListener(new CreditCardClickListener(this));
        mTextViewDepositCard.setOnClickListener(new DepositCardClickListener(this));
        initData();
    }
}
