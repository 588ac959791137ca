/*
 * Binds RealNameSelectionActivity's views and clicks and then runs its init. onCreate makes this
 * activity's notifier current during the parent's onCreate, restores the previous one, and sets
 * activity_real_name_selection. Setting the layout makes the notifier call onViewChanged, which
 * looks up the views, attaches the retry and add listeners, and calls init once everything is
 * bound.
 */
package com.jalsania.bumpstobabes.user.realname.selection;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.widgets.TitleView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * RealNameSelectionActivity with its layout, views and clicks bound the AndroidAnnotations way
 * (no annotation processor runs here): the retry and the add button, then init.
 */
public final class RealNameSelectionActivity_ extends RealNameSelectionActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Anything registered during the parent's onCreate attaches to this activity's notifier,
        // and the previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The parent's onCreate runs before any view field is set; only this call leads to
        // onViewChanged.
        setContentView(R.layout.activity_real_name_selection);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each call rebinds the fields and runs init again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mTitleView = hasViews.<TitleView>internalFindViewById(R.id.mTitleView);
        mRealNameContainer = hasViews.<LinearLayout>internalFindViewById(R.id.mRealNameContainer);
        mViewNoRealName = hasViews.internalFindViewById(R.id.mViewNoRealName);
        mViewNetError = hasViews.internalFindViewById(R.id.mViewNetError);
        mViewNetError.setOnClickListener(new NetErrorClickListener(this));
        hasViews.internalFindViewById(R.id.mTextViewAdd).setOnClickListener(new RealNameAddClickListener(this));
        // By this point mRealNameContainer, mViewNoRealName and mViewNetError are set and both
        // listeners are attached.
        init();
    }
}
