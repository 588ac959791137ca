/*
 * Binds DoctorListActivity to activity_doctor_list. onCreate makes this activity's own notifier
 * current while it registers itself. setContentView then inflates the layout and fires that
 * notifier. onViewChanged looks up the title, the list and the two state views, hooks the retry
 * and go-to-main clicks, and calls init.
 */
package com.jalsania.bumpstobabes.doctor.list;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.widgets.TitleView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * DoctorListActivity with its layout, views and clicks bound the AndroidAnnotations way (no
 * annotation processor runs here); init() runs once the views are bound.
 */
public final class DoctorListActivity_ extends DoctorListActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener adds to whichever notifier is current, so this activity's
        // notifier is swapped in before init_ and the previous one is put back after
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_doctor_list);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notifier fires after every layout set here, which leads to onViewChanged, so views
        // are looked up again and init runs again on each call.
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
        mViewNoDoctors = hasViews.internalFindViewById(R.id.mViewNoDoctors);
        // A view missing from the layout comes back null, so its click is hooked only when the
        // view is found; the go-to-main view is kept in a local because only its click is needed.
        if (mViewNetError != null) {
            mViewNetError.setOnClickListener(new RetryClickListener(this));
        }
        View mViewGoToMain = hasViews.internalFindViewById(R.id.mViewGoToMain);
        if (mViewGoToMain != null) {
            mViewGoToMain.setOnClickListener(new GoToMainClickListener(this));
        }
        // Called last, so init sees every field bound above.
        init();
    }
}
