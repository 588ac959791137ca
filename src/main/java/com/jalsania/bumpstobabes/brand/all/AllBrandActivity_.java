/*
 * Binds AllBrandActivity's layout. onCreate makes this instance's notifier current, and init_
 * registers the activity as its listener. The base onCreate then runs and the previous notifier is
 * restored. setContentView inflates the layout and fires the notifier, and onViewChanged then
 * fills the base class's six view fields before calling init.
 */
package com.jalsania.bumpstobabes.brand.all;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.widgets.TitleView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * AllBrandActivity with its layout and views bound the AndroidAnnotations way (no annotation
 * processor runs here): the title, the list, the letters, the empty and net error views, then
 * init, which loads the brands.
 */
public final class AllBrandActivity_ extends AllBrandActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the notifier that was current so it can be restored once the base onCreate has
        // run.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the listener is registered with onViewChangedNotifier_
        // while that notifier is current.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Comes after the restore; the override below notifies only once the layout exists.
        setContentView(R.layout.activity_all_brand);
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
        // Returns null for an id missing from the layout, and that null is stored as is in the
        // field.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mViewNetError = hasViews.internalFindViewById(R.id.mViewNetError);
        mRelativeContent = hasViews.<RelativeLayout>internalFindViewById(R.id.mRelativeContent);
        mViewEmpty = hasViews.internalFindViewById(R.id.mViewEmpty);
        mLinearLayoutLetters = hasViews.<LinearLayout>internalFindViewById(R.id.mLinearLayoutLetters);
        mRecyclerView = hasViews.<RecyclerView>internalFindViewById(R.id.mRecyclerView);
        mTitleView = hasViews.<TitleView>internalFindViewById(R.id.mTitleView);
        // Last, because init loads the brands into the list.
        init();
    }
}
