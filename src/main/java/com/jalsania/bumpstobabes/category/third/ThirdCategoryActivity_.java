/*
 * Binds ThirdCategoryActivity's layout. onCreate registers the activity with its own notifier,
 * runs the base onCreate and restores the previous notifier. The setContentView override then
 * notifies, which calls onViewChanged. No views are looked up here; onViewChanged goes straight to
 * afterViewInject.
 */
package com.jalsania.bumpstobabes.category.third;

import android.os.Bundle;
import android.view.View;

import com.jalsania.bumpstobabes.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * ThirdCategoryActivity with its layout bound the AndroidAnnotations way (no annotation processor
 * runs here): the content frame, then afterViewInject, which puts the third-category fragment in it.
 */
public final class ThirdCategoryActivity_ extends ThirdCategoryActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Registers directly, without an init_ step, while onViewChangedNotifier_ is the current
        // notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Fires the notifier through the override below, so afterViewInject runs during onCreate,
        // after the layout is inflated.
        setContentView(R.layout.activity_third_category);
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
        // Relies on the content view being set, which the override guarantees because it notifies
        // only after super.setContentView.
        afterViewInject();
    }
}
