/*
 * Binds UserInfoActivity to the activity_baby_info layout and wires its title bar. onCreate
 * registers the activity with its own OnViewChangedNotifier, then sets the layout. setContentView
 * fires that notifier, which calls onViewChanged to look up the title views, attach the back and
 * right-title click listeners and finally run init.
 */
package com.jalsania.bumpstobabes.user.babyroom;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * UserInfoActivity with its layout bound the AndroidAnnotations way: BabyInfoActivity's title bar
 * (back, title, confirm) over the information pages' container.
 */
public final class UserInfoActivity_ extends UserInfoActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this activity's notifier makes the register call below attach to it; the
        // previous notifier is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_baby_info);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super.setContentView means the views exist when onViewChanged looks them
        // up.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mTextViewTitle = (TextView) hasViews.internalFindViewById(R.id.mTextViewTitle);
        mTextViewTitleRight = (TextView) hasViews.internalFindViewById(R.id.mTextViewTitleRight);
        if (mTextViewTitleRight != null) {
            mTextViewTitleRight.setOnClickListener(new UserInfoTitleRightListener(this));
        }
        View view_mImageViewBack = hasViews.internalFindViewById(R.id.mImageViewBack);
        if (view_mImageViewBack != null) {
            view_mImageViewBack.setOnClickListener(new BackClickListener(this));
        }
        // init runs last, so it can use both title fields.
        init();
    }
}
