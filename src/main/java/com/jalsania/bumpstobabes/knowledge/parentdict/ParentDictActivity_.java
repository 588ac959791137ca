/*
 * Binds the parent dictionary screen's pull-to-refresh view, title, list, fast button and its
 * error and empty layouts, then calls init(). onCreate puts this activity's own notifier in place
 * around the base onCreate so the listener registers on it, then sets the layout; the
 * setContentView override notifies that notifier, and so onViewChanged runs.
 */
package com.jalsania.bumpstobabes.knowledge.parentdict;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.widgets.FastNavigateButton;
import com.jalsania.bumpstobabes.widgets.TitleView;
import com.jalsania.widgets.pulltorefresh.PullToRefreshView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * ParentDictActivity with its layout, views and clicks bound the AndroidAnnotations way (no
 * annotation processor runs here); init() runs once the views are bound.
 */
public final class ParentDictActivity_ extends ParentDictActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to the current notifier, so this swap has to come first; the
        // old one is put back after the base onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_parent_dict);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying only after the layout is set is what lets every lookup in onViewChanged find
        // its view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mPullToRefreshView = hasViews.<PullToRefreshView>internalFindViewById(R.id.mPullToRefreshView);
        mTitleView = hasViews.<TitleView>internalFindViewById(R.id.mTitleView);
        mRecyclerView = hasViews.<RecyclerView>internalFindViewById(R.id.mRecyclerView);
        mFastNavigateButton = hasViews.<FastNavigateButton>internalFindViewById(R.id.mFastNavigateButton);
        mLayoutNetError = hasViews.internalFindViewById(R.id.mLayoutNetError);
        mLayoutNoContent = hasViews.internalFindViewById(R.id.mLayoutNoContent);
        // Only the fast button gets a click here; the title and the error and empty layouts are
        // bound without listeners.
        if (mFastNavigateButton != null) {
            mFastNavigateButton.setOnClickListener(new ParentDictActivityFastButtonClickListener(this));
        }
        init();
    }
}
