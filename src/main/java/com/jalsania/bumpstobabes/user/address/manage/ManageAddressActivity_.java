package com.jalsania.bumpstobabes.user.address.manage;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalsania.bumpstobabes.R;
import com.jalsania.widgets.pulltorefresh.PullToRefreshView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * ManageAddressActivity with its layout, views and clicks bound the AndroidAnnotations way (no
 * annotation processor runs here): back, retry and the two add buttons go to the shared onClick;
 * then init.
 */
public final class ManageAddressActivity_ extends ManageAddressActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_manage_address);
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
        mRecyclerView = hasViews.<RecyclerView>internalFindViewById(R.id.mRecyclerView);
        mPullToRefreshView = hasViews.<PullToRefreshView>internalFindViewById(R.id.mPullToRefreshView);
        mViewContent = hasViews.internalFindViewById(R.id.mViewContent);
        mViewNetError = hasViews.internalFindViewById(R.id.mViewNetError);
        mViewNetEmpty = hasViews.internalFindViewById(R.id.mViewNetEmpty);
        hasViews.internalFindViewById(R.id.mImageViewBack).setOnClickListener(new ActivityClickForwarderB(this));
        mViewNetError.setOnClickListener(new ActivityClickForwarderC(this));
        hasViews.internalFindViewById(R.id.mTextViewAddAddress).setOnClickListener(new ActivityClickForwarderD(this));
        hasViews.internalFindViewById(R.id.mTextViewAdd).setOnClickListener(new ActivityClickForwarderE(this));
        init();
    }
}
