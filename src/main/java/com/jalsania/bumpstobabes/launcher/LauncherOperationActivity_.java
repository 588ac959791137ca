package com.jalsania.bumpstobabes.launcher;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.widgets.DotIndicator;
import com.jalsania.widgets.SimpleSmoothScrollViewPager;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * LauncherOperationActivity with its layout and views bound the AndroidAnnotations way (no
 * annotation processor runs here): the pager, its dots and the count-down, which also skips the
 * page like back does. injectData runs once the views are bound.
 */
public final class LauncherOperationActivity_ extends LauncherOperationActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swap in this activity's notifier while init_ registers the listener, then restore the
        // previous one so other components keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_launcher_operation);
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
        mTextViewCountDown = hasViews.<TextView>internalFindViewById(R.id.mTextViewCountDown);
        mViewPager = hasViews.<SimpleSmoothScrollViewPager>internalFindViewById(R.id.mViewPager);
        mIndicator = hasViews.<DotIndicator>internalFindViewById(R.id.mIndicator);
        if (mTextViewCountDown != null) {
            mTextViewCountDown.setOnClickListener(new BackClickListener(this));
        }
        // Must run last, because injectData fills the pager and starts the count-down.
        injectData();
    }
}
