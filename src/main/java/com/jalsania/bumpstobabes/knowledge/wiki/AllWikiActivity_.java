/*
 * Binds the all-wiki screen's views and click targets, then calls afterViewInject, and moves the
 * footer loading calls onto the main thread. onCreate registers this activity on its own notifier
 * around the base onCreate, then sets the layout, whose override notifies the notifier so
 * onViewChanged runs. showFooterLoading and cancelFooterLoading post tasks to the main thread
 * instead of running the base versions at once.
 */
package com.jalsania.bumpstobabes.knowledge.wiki;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.widgets.FastNavigateButton;
import com.jalsania.widgets.pulltorefresh.PullToRefreshView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * AllWikiActivity with its layout, views and clicks bound the AndroidAnnotations way (no
 * annotation processor runs here): afterViewInject once the views are bound; its @UiThread
 * footer calls are posted to the main thread.
 */
public final class AllWikiActivity_ extends AllWikiActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_all_wiki);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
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
        mViewNoContent = hasViews.<ViewStub>internalFindViewById(R.id.mViewNoContent);
        mViewError = hasViews.internalFindViewById(R.id.mViewError);
        mPullToRefreshView = hasViews.<PullToRefreshView>internalFindViewById(R.id.mPullToRefreshView);
        mRecyclerView = hasViews.<RecyclerView>internalFindViewById(R.id.mRecyclerView);
        mFastNavigateButton = hasViews.<FastNavigateButton>internalFindViewById(R.id.mFastNavigateButton);
        // Each listener is attached only when its view exists in the layout.
        if (mViewError != null) {
            mViewError.setOnClickListener(new AllWikiNetErrorClickListener(this));
        }
        // The back image is only a local: it is looked up to attach the back listener and is not
        // kept in a field.
        View mImageViewBack = hasViews.internalFindViewById(R.id.mImageViewBack);
        if (mImageViewBack != null) {
            mImageViewBack.setOnClickListener(new AllWikiBackClickListener(this));
        }
        afterViewInject();
    }

    @Override
    public void showFooterLoading() {
        // With zero delay the task is posted to the main thread's queue, so the base footer change
        // runs there after the current work, whatever thread this is called from.
        UiThreadExecutor.runTask("", new AllWikiRefreshRunnable(this), 0L);
    }

    @Override
    public void cancelFooterLoading() {
        // Posted the same way as the show call, so a cancel posted after a show runs after it.
        UiThreadExecutor.runTask("", new AllWikiRetryRunnable(this), 0L);
    }

    /** The base class's showFooterLoading, as the posted task runs it. */
    static void access$001(AllWikiActivity_ activity) {
        activity.runShowFooterLoading();
    }

    /** The base class's cancelFooterLoading, as the posted task runs it. */
    static void access$101(AllWikiActivity_ activity) {
        activity.runCancelFooterLoading();
    }

    /**
     * super here reaches AllWikiActivity; calling showFooterLoading instead would land in the
     * posting override again.
     */
    private void runShowFooterLoading() {
        super.showFooterLoading();
    }

    private void runCancelFooterLoading() {
        super.cancelFooterLoading();
    }
}
