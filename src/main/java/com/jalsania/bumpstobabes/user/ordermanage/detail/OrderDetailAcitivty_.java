package com.jalsania.bumpstobabes.user.ordermanage.detail;

import android.os.Bundle;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.widgets.pulltorefresh.PullToRefreshView;

/**
 * OrderDetailAcitivty with its layout and views bound the AndroidAnnotations way (no annotation
 * processor runs here): the title, the order view and its buttons, whose clicks all go to
 * handleClick. The route's "orderId" and "isMainOrder" extras name the order.
 */
public final class OrderDetailAcitivty_ extends OrderDetailAcitivty implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swap in this activity's notifier while init_ registers the listener, then restore the
        // previous one so other components keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_order_detail);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    /** Reads the route's string extras into the base class's fields. */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("orderId")) {
                mOrderId = extras_.getString("orderId");
            }
            if (extras_.containsKey("isMainOrder")) {
                mIsMainOrder = extras_.getString("isMainOrder");
            }
        }
    }

    @Override
    public void setIntent(android.content.Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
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
        mTextViewTitle = hasViews.<TextView>internalFindViewById(R.id.mTextViewTitle);
        mViewNetError = hasViews.internalFindViewById(R.id.mViewNetError);
        mPullToRefreshView = hasViews.<PullToRefreshView>internalFindViewById(R.id.mPullToRefreshView);
        mOrderDetailView = hasViews.<OrderDetailView>internalFindViewById(R.id.mOrderDetailView);
        mOrderDetailButtonsView = hasViews.<OrderDetailButtonsView>internalFindViewById(R.id.mOrderDetailButtonsView);
        setClickListener(hasViews, R.id.mViewBack, new BackClickListener(this));
        setClickListener(hasViews, R.id.mButtonCancel, new OrderDetailClickListenerA(this));
        setClickListener(hasViews, R.id.mButtonCheckRefund, new OrderDetailClickListenerB(this));
        setClickListener(hasViews, R.id.mButtonTracking, new OrderDetailClickListenerC(this));
        setClickListener(hasViews, R.id.mButtonBuyAgain, new OrderDetailClickListenerD(this));
        setClickListener(hasViews, R.id.mButtonEvaluate, new OrderDetailClickListenerE(this));
        setClickListener(hasViews, R.id.mButtonPay, new OrderDetailClickListenerF(this));
        // Must run last, because afterViewHandle loads the order into the bound views.
        afterViewHandle();
    }

    private static void setClickListener(HasViews hasViews, int id, View.OnClickListener listener) {
        View view = hasViews.internalFindViewById(id);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }
}
