package com.jalsania.bumpstobabes.browsehistory.detail;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import com.jalsania.bumpstobabes.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * ItemBrowseHistoryActivity with its layout, views and clicks bound the AndroidAnnotations way (no
 * annotation processor runs here): the sliding panel with the list, the empty stub and the net
 * error over the mask; afterViewInject is posted to the main thread once the views are bound, and
 * so is the @UiThread footer spinner.
 */
public final class ItemBrowseHistoryActivity_ extends ItemBrowseHistoryActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_item_browse_history);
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
        mLayoutMain = hasViews.internalFindViewById(R.id.mLayoutMain);
        mViewMask = hasViews.internalFindViewById(R.id.mViewMask);
        mViewNetError = hasViews.internalFindViewById(R.id.mViewNetError);
        mRecyclerView = hasViews.<RecyclerView>internalFindViewById(R.id.mRecyclerView);
        mViewStubEmpty = hasViews.<ViewStub>internalFindViewById(R.id.mViewStubEmpty);
        if (mViewMask != null) {
            mViewMask.setOnClickListener(new BackgroundClickListener(this));
        }
        if (mViewNetError != null) {
            mViewNetError.setOnClickListener(new RetryClickListener(this));
        }
        UiThreadExecutor.runTask("", new AfterViewInjectTask(this), 0L);
    }

    @Override
    public void showFooterLoading() {
        UiThreadExecutor.runTask("", new RefreshTask(this), 0L);
    }

    /** Lets the posted task reach the base afterViewInject (the name AfterViewInjectTask calls it by). */
    static void access$001(ItemBrowseHistoryActivity_ activity) {
        activity.afterViewInject();
    }

    /** Lets the posted task reach the base showFooterLoading (the name RefreshTask calls it by). */
    static void access$101(ItemBrowseHistoryActivity_ activity) {
        activity.runShowFooterLoading();
    }

    private void runShowFooterLoading() {
        super.showFooterLoading();
    }
}
