package com.jalsania.bumpstobabes.xselectn.single;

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
 * SingleXSelectNActivity with its extras, layout, views and click bound the AndroidAnnotations way
 * (no annotation processor runs here): the "title" and "actId" extras, the title, the list in its
 * pull-to-refresh, the net error and empty views and the fast button, then init, which loads the
 * activity's items.
 */
public final class SingleXSelectNActivity_ extends SingleXSelectNActivity implements HasViews, OnViewChangedListener {

    public static final String TITLE_EXTRA = "title";
    public static final String ACT_ID_EXTRA = "actId";

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_single_x_select_n);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            title = extras.getString(TITLE_EXTRA);
            actId = extras.getString(ACT_ID_EXTRA);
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
        mTitleView = hasViews.<TitleView>internalFindViewById(R.id.mTitleView);
        mRecyclerView = hasViews.<RecyclerView>internalFindViewById(R.id.mRecyclerView);
        mPullToRefreshView = hasViews.<PullToRefreshView>internalFindViewById(R.id.mPullToRefreshView);
        mLayoutNetError = hasViews.internalFindViewById(R.id.mLayoutNetError);
        mLayoutNoContent = hasViews.internalFindViewById(R.id.mLayoutNoContent);
        mFastNavigateButton = hasViews.<FastNavigateButton>internalFindViewById(R.id.mFastNavigateButton);
        if (mFastNavigateButton != null) {
            mFastNavigateButton.setOnClickListener(new FastButtonClickListener(this));
        }
        // Last, because init fills the list and loads it.
        init();
    }
}
