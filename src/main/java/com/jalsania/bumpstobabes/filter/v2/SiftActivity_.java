package com.jalsania.bumpstobabes.filter.v2;

import android.os.Bundle;
import android.view.View;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.filter.v3.SiftViewV3;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * SiftActivity with its layout and views bound the AndroidAnnotations way (no annotation
 * processor runs here): the sift panel, and the dimmed space beside it, whose tap goes back as
 * the back key does; then init, which needs the panel.
 */
public final class SiftActivity_ extends SiftActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_sift);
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
        mSiftView = hasViews.<SiftViewV3>internalFindViewById(R.id.mSiftView);
        View background = hasViews.internalFindViewById(R.id.mViewBackground);
        if (background != null) {
            background.setOnClickListener(new BackClickListener(this));
        }
        // Last: init hands the bound panel its entity and listener.
        init();
    }
}
