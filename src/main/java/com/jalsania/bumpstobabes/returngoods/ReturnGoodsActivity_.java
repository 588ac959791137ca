package com.jalsania.bumpstobabes.returngoods;

import android.os.Bundle;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import android.support.v4.view.ViewPager;

import com.jalsania.bumpstobabes.R;
import com.jalsania.widgets.PagerSlidingTabStrip;

/**
 * ReturnGoodsActivity with its layout and views bound the AndroidAnnotations way (no annotation
 * processor runs here): the pager of the three lists, its tab strip and the back button. init
 * reads the "pageName" extra from the intent itself.
 */
public final class ReturnGoodsActivity_ extends ReturnGoodsActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swap in this activity's notifier while init_ registers the listener, then restore the
        // previous one so other components keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_return_goods);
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
        mTabStrip = hasViews.<PagerSlidingTabStrip>internalFindViewById(R.id.mTabStrip);
        View back = hasViews.internalFindViewById(R.id.mViewBack);
        if (back != null) {
            back.setOnClickListener(new ReturnGoodsBackListener(this));
        }
        // Must run last, because init fills the pager.
        init();
    }
}
