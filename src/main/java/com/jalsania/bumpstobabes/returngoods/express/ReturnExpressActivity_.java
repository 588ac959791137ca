/*
 * Prepares ReturnExpressActivity. onCreate registers the activity on its own notifier, copies the
 * two ids from the extras, runs the base onCreate, restores the previous notifier and sets the
 * layout. The overridden setContentView fires onViewChanged, which binds the carrier field and the
 * number box, gives three views one shared click listener, and calls init.
 */
package com.jalsania.bumpstobabes.returngoods.express;

import android.os.Bundle;
import android.view.View;

import com.jalsania.bumpstobabes.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * ReturnExpressActivity with its extras, views and clicks bound the AndroidAnnotations way; the
 * route's "returnGoodsId" and "orderSkuId" extras are read before init runs.
 */
public final class ReturnExpressActivity_ extends ReturnExpressActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The ids are read before super.onCreate so the base code already has them; with no
        // extras, both stay null.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            mReturnGoodsId = extras_.getString("returnGoodsId");
            mOrderSkuId = extras_.getString("orderSkuId");
        }
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_return_express);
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
        mTextViewCompany = hasViews.internalFindViewById(R.id.textView_express_company);
        mEditTextNumber = hasViews.internalFindViewById(R.id.editText_express_number);
        // One listener serves all three views, because onViewClick tells them apart by id.
        ExpressClickListener listener = new ExpressClickListener(this);
        for (int id : new int[]{R.id.btn_back, R.id.textView_express_company, R.id.button_apply}) {
            // There is no null check here, so the layout must contain all three ids.
            hasViews.internalFindViewById(id).setOnClickListener(listener);
        }
        init();
    }
}
