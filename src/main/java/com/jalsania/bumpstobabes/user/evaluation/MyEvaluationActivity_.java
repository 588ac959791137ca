package com.jalsania.bumpstobabes.user.evaluation;

import android.os.Bundle;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.widgets.pulltorefresh.PullToRefreshView;

import org.androidannotations.api.UiThreadExecutor;

/**
 * MyEvaluationActivity with its layout and views bound the AndroidAnnotations way (no annotation
 * processor runs here). The route's "itemId", "orderId" and "skuId" extras choose between all of
 * the user's evaluations and one SKU's; cancelFooterLoading runs on the UI thread as its
 * UiThread annotation asks.
 */
public final class MyEvaluationActivity_ extends MyEvaluationActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swap in this activity's notifier while init_ registers the listener, then restore the
        // previous one so other components keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_my_evaluation);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    /** Reads the route's string extras into the base class's fields. */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("itemId")) {
                itemId = extras_.getString("itemId");
            }
            if (extras_.containsKey("orderId")) {
                orderId = extras_.getString("orderId");
            }
            if (extras_.containsKey("skuId")) {
                skuId = extras_.getString("skuId");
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
        mRecyclerView = hasViews.<RecyclerView>internalFindViewById(R.id.mRecyclerView);
        mLayoutNetError = hasViews.internalFindViewById(R.id.mLayoutNetError);
        mPullToRefreshViewList = hasViews.<PullToRefreshView>internalFindViewById(R.id.mPullToRefreshViewList);
        mPullToRefreshViewEmpty = hasViews.<PullToRefreshView>internalFindViewById(R.id.mPullToRefreshViewEmpty);
        View back = hasViews.internalFindViewById(R.id.mViewBack);
        if (back != null) {
            back.setOnClickListener(new BackClickListener(this));
        }
        // Must run last, because init builds the list and sends the first request.
        init();
    }

    @Override
    public void cancelFooterLoading() {
        UiThreadExecutor.runTask("", new ImageViewBackRunnable(this), 0L);
    }

    /**
     * Lets the posted task reach the base class body without being posted again (the name
     * ImageViewBackRunnable calls it by).
     */
    static void access$001(MyEvaluationActivity_ activity) {
        activity.runCancelFooterLoading();
    }

    private void runCancelFooterLoading() {
        super.cancelFooterLoading();
    }
}
