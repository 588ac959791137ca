/*
 * Fills DoctorHeaderView's name, authentication, avatar and cover fields through the
 * AndroidAnnotations notifier classes. The constructor registers this view with its own notifier.
 * The first onFinishInflate inflates view_doctor_main_header and notifies, and onViewChanged then
 * looks up the four views; before that they are null.
 */
package com.jalsania.bumpstobabes.doctor.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.widgets.image.BumpsImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DoctorHeaderView_ extends DoctorHeaderView
        implements HasViews, OnViewChangedListener {

    private boolean inflated = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public DoctorHeaderView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    @Override
    public void onFinishInflate() {
        // The flag stops a repeated onFinishInflate from inflating the layout twice.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_doctor_main_header, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The global notifier is swapped in only for this registration and then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        nameView = (TextView) hasViews.internalFindViewById(R.id.mTextViewName);
        authenView= (TextView) hasViews.internalFindViewById(R.id.mTextViewAuthen);
        avatarView = (BumpsImageView) hasViews.internalFindViewById(R.id.mBumpsImageViewIcon);
        coverView = (BumpsImageView) hasViews.internalFindViewById(R.id.mBumpsImageViewCover);
    }
}
