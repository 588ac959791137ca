/*
 * Binds DoctorMainActivity to activity_doctor_main. onCreate registers the activity with its own
 * notifier, kept current only around init_ and super.onCreate. setContentView then inflates the
 * layout and fires that notifier. onViewChanged binds the error view, the empty-content stub, the
 * list, the header, the navigation button and the share icon, hooks four clicks including back,
 * and finally calls init.
 */
package com.jalsania.bumpstobabes.doctor.main;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.doctor.main.view.DoctorHeaderView;
import com.jalsania.bumpstobabes.widgets.FastNavigateButton;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * DoctorMainActivity with its layout, views and clicks bound the AndroidAnnotations way (no
 * annotation processor runs here); init() runs once the views are bound.
 */
public final class DoctorMainActivity_ extends DoctorMainActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener adds to the current notifier, so this activity's own one
        // is made current for init_ and the previous one is restored right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This runs after the previous notifier is restored, yet setContentView still reaches
        // onViewChanged, because it fires the onViewChangedNotifier_ field directly.
        setContentView(R.layout.activity_doctor_main);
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
        mViewNetError = hasViews.internalFindViewById(R.id.mViewNetError);
        // The empty-content view is bound as a ViewStub, not as whatever layout the stub would put
        // in its place.
        mViewNoContent = hasViews.<ViewStub>internalFindViewById(R.id.mViewNoContent);
        mRecyclerView = hasViews.<RecyclerView>internalFindViewById(R.id.mRecyclerView);
        mDoctorHeaderView = hasViews.<DoctorHeaderView>internalFindViewById(R.id.mDoctorHeaderView);
        mFastNavigateButton = hasViews.<FastNavigateButton>internalFindViewById(R.id.mFastNavigateButton);
        mImageViewShare = hasViews.internalFindViewById(R.id.mImageViewShare);
        // Each click is hooked only when its view is present in the layout, since a missing id
        // gives null.
        if (mViewNetError != null) {
            mViewNetError.setOnClickListener(new NetErrorClickListener(this));
        }
        if (mFastNavigateButton != null) {
            mFastNavigateButton.setOnClickListener(new FastNavClickListener(this));
        }
        if (mImageViewShare != null) {
            mImageViewShare.setOnClickListener(new ShareClickListener(this));
        }
        View mImageViewBack = hasViews.internalFindViewById(R.id.mImageViewBack);
        if (mImageViewBack != null) {
            mImageViewBack.setOnClickListener(new BackClickListener(this));
        }
        // Called last, so init finds every field above already bound.
        init();
    }
}
