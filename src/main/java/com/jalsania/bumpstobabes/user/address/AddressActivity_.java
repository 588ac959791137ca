package com.jalsania.bumpstobabes.user.address;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalsania.bumpstobabes.R;
import com.jalsania.widgets.pulltorefresh.PullToRefreshView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * AddressActivity with its layout, views and clicks bound the AndroidAnnotations way (no
 * annotation processor runs here): back, manage and add go to the shared onClick; the empty
 * list's add button opens the editor for a result; then initAddress.
 */
public final class AddressActivity_ extends AddressActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_address);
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
        mPullToRefreshView = hasViews.<PullToRefreshView>internalFindViewById(R.id.mPullToRefreshView);
        mRecyclerView = hasViews.<RecyclerView>internalFindViewById(R.id.mRecyclerView);
        hasViews.internalFindViewById(R.id.mImageViewBack).setOnClickListener(new AddressPrimaryClickListener(this));
        hasViews.internalFindViewById(R.id.mTextViewManager).setOnClickListener(new AddressSecondaryClickListener(this));
        hasViews.internalFindViewById(R.id.mTextViewAddAddress).setOnClickListener(new AddressTertiaryClickListener(this));
        hasViews.internalFindViewById(R.id.mTextViewAddNew).setOnClickListener(new AddNewAddressClickListener(this));
        initAddress();
    }
}
