/*
 * Extends CouponItemsActivity to read its intent extras, inflate its layout and bind its views and
 * clicks. onCreate registers it with its own OnViewChangedNotifier and reads couponId and title
 * before the base onCreate runs. It then puts the previous notifier back and sets the layout.
 * setContentView notifies the listener, whose onViewChanged finds each view, attaches the back and
 * error clicks and ends in afterViewInject.
 */
package com.jalsania.bumpstobabes.items.coupon;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.filter.view.FilterView;
import com.jalsania.bumpstobabes.widgets.FastNavigateButton;
import com.jalsania.widgets.pulltorefresh.PullToRefreshView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * CouponItemsActivity with its extras, layout, views and clicks bound the AndroidAnnotations way
 * (no annotation processor runs here): the "couponId" and "title" extras before the base class
 * builds its presenter, then the title, filter bar, list, empty and error views, and
 * afterViewInject, which loads the first page.
 */
public final class CouponItemsActivity_ extends CouponItemsActivity implements HasViews, OnViewChangedListener {

    /**
     * Extra keys a caller puts in the starting intent; both values are read as strings.
     */
    public static final String COUPON_ID_EXTRA = "couponId";
    public static final String TITLE_EXTRA = "title";

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_ and the base onCreate, so listeners
        // registered there go to this activity's notifier while the previous one is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_coupon_items);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Bundle extras = getIntent().getExtras();
        // Without extras, couponId and title keep their field defaults.
        if (extras != null) {
            couponId = extras.getString(COUPON_ID_EXTRA);
            title = extras.getString(TITLE_EXTRA);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notified after the layout is set, so each lookup in onViewChanged sees the inflated
        // views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mTextViewTitle = hasViews.<TextView>internalFindViewById(R.id.mTextViewTitle);
        mRecyclerView = hasViews.<RecyclerView>internalFindViewById(R.id.recyclerView);
        mPullToRefreshView = hasViews.<PullToRefreshView>internalFindViewById(R.id.mPullToRefreshView);
        mFilterView = hasViews.<FilterView>internalFindViewById(R.id.filterView);
        mViewNetError = hasViews.internalFindViewById(R.id.viewNetError);
        mViewStubEmpty = hasViews.<ViewStub>internalFindViewById(R.id.mViewEmpty);
        mViewStubFilterEmpty = hasViews.<ViewStub>internalFindViewById(R.id.mViewFilterEmpty);
        mFastNavigateButton = hasViews.<FastNavigateButton>internalFindViewById(R.id.mFastNavigateButton);
        View back = hasViews.internalFindViewById(R.id.mImageBack);
        // Either view may be absent from the layout; a null result is skipped rather than given a
        // listener.
        if (back != null) {
            back.setOnClickListener(new CouponBackClickListener(this));
        }
        if (mViewNetError != null) {
            mViewNetError.setOnClickListener(new CouponNetErrorClickListener(this));
        }
        afterViewInject();
    }
}
