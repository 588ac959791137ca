/*
 * Binds BonusPointActivity's layout. onCreate makes this instance's notifier current, registers
 * the activity as its listener, runs the base onCreate and then restores the previous notifier.
 * The later setContentView inflates the layout and fires the notifier, which calls onViewChanged.
 * onViewChanged fills the base class's view fields, attaches four click listeners and calls init,
 * so init always runs after every field is set.
 */
package com.jalsania.bumpstobabes.bonus;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * BonusPointActivity with its layout, views and clicks bound the AndroidAnnotations way (no
 * annotation processor runs here); init() runs once the views are bound.
 */
public final class BonusPointActivity_ extends BonusPointActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before, so it can be put back at
        // the end; the listener registered next goes to onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        // Restored before setContentView, so registrations made elsewhere after this point do not
        // land on this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_bonus_point);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires only after the layout is inflated, so the lookups in onViewChanged find views
        // rather than null.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches the activity's content view; returns null when the layout has no view with that
        // id.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mViewTitleBar = hasViews.internalFindViewById(R.id.mViewTitleBar);
        mTextViewSignIn = hasViews.<TextView>internalFindViewById(R.id.mTextViewSignIn);
        mTextViewMyPoint = hasViews.<TextView>internalFindViewById(R.id.mTextViewMyPoint);
        mViewSwitcher = hasViews.<CheckBox>internalFindViewById(R.id.mViewSwitcher);
        mLayoutFloorContainer = hasViews.<ViewGroup>internalFindViewById(R.id.mLayoutFloorContainer);
        mMonthView = hasViews.<BonusPointMonthView>internalFindViewById(R.id.mMonthView);
        mTextViewSignInDescription = hasViews.<TextView>internalFindViewById(R.id.mTextViewSignInDescription);
        mViewTabView = hasViews.<BonusPointTabView>internalFindViewById(R.id.mViewTabView);
        textViewSignInRule = hasViews.<TextView>internalFindViewById(R.id.textViewSignInRule);
        View back = hasViews.internalFindViewById(R.id.mImageViewBack);
        // A layout lacking one of these ids leaves that listener unset instead of throwing.
        if (back != null) {
            back.setOnClickListener(new BackClickListener(this));
        }
        View description = hasViews.internalFindViewById(R.id.mTextViewDescription);
        if (description != null) {
            description.setOnClickListener(new DescriptionClickListener(this));
        }
        if (mTextViewSignIn != null) {
            mTextViewSignIn.setOnClickListener(new SignInClickListener(this));
        }
        if (textViewSignInRule != null) {
            textViewSignInRule.setOnClickListener(new SignInRuleClickListener(this));
        }
        // Runs last so init sees every bound field and listener.
        init();
    }
}
