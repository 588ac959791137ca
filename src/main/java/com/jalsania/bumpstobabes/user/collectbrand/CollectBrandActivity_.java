/*
 * Sets up the brand collection screen. onCreate registers this activity on its own notifier, then
 * setContentView loads the layout and fires that notifier. onViewChanged then finds the list,
 * title, error and empty views, wires the retry button, and calls init.
 */
package com.jalsania.bumpstobabes.user.collectbrand;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.widgets.TitleView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * CollectBrandActivity with its layout (@EActivity), views (@ViewById) and the retry click
 * (@Click) bound the AndroidAnnotations way (no annotation processor runs here); init()
 * (@AfterViews) runs once the views are bound.
 */
public final class CollectBrandActivity_ extends CollectBrandActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Registered before super.onCreate while this activity's notifier is current, so the later
        // notification reaches onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the previous notifier is restored; the override below fires this
        // activity's own notifier directly.
        setContentView(R.layout.activity_collect_brand);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Looks through the whole activity window, so ids anywhere in the content view are found.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mRecyclerView = hasViews.<RecyclerView>internalFindViewById(R.id.mRecyclerView);
        mTitleView = hasViews.<TitleView>internalFindViewById(R.id.mTitleView);
        mViewNetError = hasViews.internalFindViewById(R.id.mViewNetError);
        mViewEmpty = hasViews.internalFindViewById(R.id.mViewEmpty);
        View retry = hasViews.internalFindViewById(R.id.mBtnRetry);
        if (retry != null) {
            retry.setOnClickListener(new NetErrorRetryListener(this));
        }
        init();
    }
}
