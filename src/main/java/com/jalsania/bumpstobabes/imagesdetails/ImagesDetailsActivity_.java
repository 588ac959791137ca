package com.jalsania.bumpstobabes.imagesdetails;

import android.os.Bundle;
import android.view.View;

import com.jalsania.bumpstobabes.R;
import com.jalsania.widgets.DotIndicator;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * ImagesDetailsActivity with its layout and views bound the AndroidAnnotations way (no annotation
 * processor runs here): the pager and its dots, then initData, which reads the urls and position.
 */
public final class ImagesDetailsActivity_ extends ImagesDetailsActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_images_details);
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
        mViewPager = hasViews.<ImagesViewPager>internalFindViewById(R.id.mViewPager);
        mIndicator = hasViews.<DotIndicator>internalFindViewById(R.id.mIndicator);
        // Last, because initData fills the pager and the dots.
        initData();
    }
}
