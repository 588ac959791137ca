package com.jalsania.bumpstobabes.user.ordermanage.list;

import android.os.Bundle;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.jalsania.bumpstobabes.R;
import com.jalsania.widgets.PagerSlidingTabStrip;

/**
 * OrderListActivity with its layout and views bound the AndroidAnnotations way (no annotation
 * processor runs here): the pager, its tab strip, the notice container and the back button. The
 * route's "targetIndex" extra picks the first page; init runs once the views are bound.
 */
public final class OrderListActivity_ extends OrderListActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swap in this activity's notifier while init_ registers the listener, then restore the
        // previous one so other components keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_order_list);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    /** Reads the route's string extras into the base class's fields. */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("targetIndex")) {
                mStrTargetIndex = extras_.getString("targetIndex");
            }
        }
    }

    @Override
    public void setIntent(android.content.Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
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
        viewPager = hasViews.<ViewPager>internalFindViewById(R.id.viewPager);
        tabs = hasViews.<PagerSlidingTabStrip>internalFindViewById(R.id.tabs);
        mLayoutFloorContainer = hasViews.<ViewGroup>internalFindViewById(R.id.mLayoutFloorContainer);
        View back = hasViews.internalFindViewById(R.id.mViewBack);
        if (back != null) {
            back.setOnClickListener(new ActivityClickListener(this));
        }
        // Must run last, because init fills the pager and the tabs.
        init();
    }
}
