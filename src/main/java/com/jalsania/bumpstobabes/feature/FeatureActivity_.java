package com.jalsania.bumpstobabes.feature;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.jalsania.bumpstobabes.R;
import com.jalsania.widgets.DotIndicator;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * FeatureActivity with its layout and views bound the AndroidAnnotations way (no annotation
 * processor runs here): the pager and its dots, then afterViewInject; its @UiThread opening
 * animation is posted to the main thread.
 */
public final class FeatureActivity_ extends FeatureActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swap in this activity's notifier while init_ registers the listener, then restore the
        // previous one so other components keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_feature);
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
        mViewPager = hasViews.<ViewPager>internalFindViewById(R.id.mViewPager);
        mDotIndicator = hasViews.<DotIndicator>internalFindViewById(R.id.mDotIndicator);
        // Must run last, because afterViewInject fills the pager and the dots.
        afterViewInject();
    }

    @Override
    protected void showOpenedAnimation() {
        UiThreadExecutor.runTask("", new ActivityInjectRunnable(this), 0L);
    }

    /**
     * Lets the posted task reach the base class body without being posted again (the name
     * ActivityInjectRunnable calls it by).
     */
    static void access$001(FeatureActivity_ activity) {
        activity.runShowOpenedAnimation();
    }

    private void runShowOpenedAnimation() {
        super.showOpenedAnimation();
    }
}
