package com.jalsania.bumpstobabes.brand;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.filter.view.FilterView;
import com.jalsania.widgets.pulltorefresh.PullToRefreshView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * BrandDetailActivity with its extra, layout, views and clicks bound the AndroidAnnotations way (no
 * annotation processor runs here): the "brandId" extra before onCreate builds the presenters, the
 * title with back and share, the pinned filter bar, the list in its pull-to-refresh and the net
 * error, then init; its @UiThread footer spinner calls are posted to the main thread.
 */
public final class BrandDetailActivity_ extends BrandDetailActivity implements HasViews, OnViewChangedListener {

    public static final String BRAND_ID_EXTRA = "brandId";

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_brand_detail);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            brandId = extras.getString(BRAND_ID_EXTRA);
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
        mLayoutNetError = hasViews.internalFindViewById(R.id.mLayoutNetError);
        mRecyclerView = hasViews.<RecyclerView>internalFindViewById(R.id.mRecyclerView);
        mTextViewTitle = hasViews.<TextView>internalFindViewById(R.id.mTextViewTitle);
        mImageViewShare = hasViews.internalFindViewById(R.id.mImageViewShare);
        mPullToRefreshView = hasViews.<PullToRefreshView>internalFindViewById(R.id.mPullToRefreshView);
        mFilterView = hasViews.<FilterView>internalFindViewById(R.id.mFilterView);
        View back = hasViews.internalFindViewById(R.id.mImageViewBack);
        if (back != null) {
            back.setOnClickListener(new BrandBackClickListener(this));
        }
        if (mImageViewShare != null) {
            mImageViewShare.setOnClickListener(new BrandShareClickListener(this));
        }
        // Last, because init fills the list and loads the brand.
        init();
    }

    @Override
    public void showFooterLoading() {
        UiThreadExecutor.runTask("", new BrandLoadTask(this), 0L);
    }

    @Override
    public void cancelFooterLoading() {
        UiThreadExecutor.runTask("", new BrandRefreshTask(this), 0L);
    }

    /** Lets the posted task reach the base showFooterLoading (the name BrandLoadTask calls it by). */
    static void access$001(BrandDetailActivity_ activity) {
        activity.runShowFooterLoading();
    }

    /** Lets the posted task reach the base cancelFooterLoading (the name BrandRefreshTask calls it by). */
    static void access$101(BrandDetailActivity_ activity) {
        activity.runCancelFooterLoading();
    }

    private void runShowFooterLoading() {
        super.showFooterLoading();
    }

    private void runCancelFooterLoading() {
        super.cancelFooterLoading();
    }
}
