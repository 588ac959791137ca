package com.jalsania.bumpstobabes.evaluationcenter;

import android.os.Bundle;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import android.support.v7.widget.RecyclerView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.widgets.TitleView;

/**
 * EvaluationCenterActivity with its layout and views bound the AndroidAnnotations way (no
 * annotation processor runs here): the title, the list of the order's SKUs and the network error
 * view that retries. init reads the "orderId" extra from the intent itself.
 */
public final class EvaluationCenterActivity_ extends EvaluationCenterActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swap in this activity's notifier while init_ registers the listener, then restore the
        // previous one so other components keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_evaluation_center);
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
        mTitleView = hasViews.<TitleView>internalFindViewById(R.id.mTitleView);
        mRecyclerView = hasViews.<RecyclerView>internalFindViewById(R.id.mRecyclerView);
        mViewNetError = hasViews.internalFindViewById(R.id.mViewNetError);
        if (mViewNetError != null) {
            mViewNetError.setOnClickListener(new RetryClickListener(this));
        }
        // Must run last, because init loads the order's comments into the list.
        init();
    }
}
