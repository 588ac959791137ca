package com.jalsania.bumpstobabes.user.ordertracking;

import android.os.Bundle;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.widgets.pulltorefresh.PullToRefreshView;

/**
 * OrderTrackingActivity with its layout and views bound the AndroidAnnotations way (no annotation
 * processor runs here): the carrier, the waybill number with its copy button and the list of
 * logistics nodes. The route's "orderId" and "logisticsId" extras name the shipment.
 */
public final class OrderTrackingActivity_ extends OrderTrackingActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swap in this activity's notifier while init_ registers the listener, then restore the
        // previous one so other components keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_order_tracking);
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
            if (extras_.containsKey("logisticsId")) {
                mLogisticsId = extras_.getString("logisticsId");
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
        mTextViewCarrier = hasViews.<TextView>internalFindViewById(R.id.mTextViewCarrier);
        mTextViewTrackingNumber = hasViews.<TextView>internalFindViewById(R.id.mTextViewTrackingNumber);
        mViewCopy = hasViews.internalFindViewById(R.id.mViewCopy);
        mLayoutNetError = hasViews.internalFindViewById(R.id.mLayoutNetError);
        mPullToRefreshView = hasViews.<PullToRefreshView>internalFindViewById(R.id.mPullToRefreshView);
        mOrderTrackingContainer = hasViews.<LinearLayout>internalFindViewById(R.id.mOrderTrackingContainer);
        if (mViewCopy != null) {
            mViewCopy.setOnClickListener(new CopyClickListener(this));
        }
        View back = hasViews.internalFindViewById(R.id.mViewBack);
        if (back != null) {
            back.setOnClickListener(new BackClickListener(this));
        }
        // Must run last, because init starts the query that fills the bound views.
        init();
    }
}
