package com.jalsania.bumpstobabes.detail.combinationbuy;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalsania.bumpstobabes.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * CombinationBuyActivity with its layout, views and clicks bound the AndroidAnnotations way (no
 * annotation processor runs here): the list, the net error view, the mask and the back button,
 * then init, which loads the plans of the "itemId" extra.
 */
public final class CombinationBuyActivity_ extends CombinationBuyActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_combination_buy);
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
        mViewRoot = hasViews.internalFindViewById(R.id.mViewRoot);
        mRecyclerView = hasViews.<RecyclerView>internalFindViewById(R.id.mRecyclerView);
        mViewNetError = hasViews.internalFindViewById(R.id.mViewNetError);
        mViewMask = hasViews.internalFindViewById(R.id.mViewMask);
        View back = hasViews.internalFindViewById(R.id.mImageViewBack);
        if (back != null) {
            back.setOnClickListener(new BackClickListener(this));
        }
        if (mViewNetError != null) {
            mViewNetError.setOnClickListener(new NetErrorClickListener(this));
        }
        // Last, because init fills the list.
        init();
    }
}
