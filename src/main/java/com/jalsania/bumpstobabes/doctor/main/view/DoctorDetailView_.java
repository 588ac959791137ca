/*
 * Fills DoctorDetailView's fields through the AndroidAnnotations notifier classes. The constructor
 * registers this view with its own notifier. The first onFinishInflate inflates view_doctor_detail
 * and notifies; onViewChanged then looks up the views, wires the expand click and starts
 * collapsed.
 */
package com.jalsania.bumpstobabes.doctor.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.widgets.image.BumpsImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DoctorDetailView_ extends DoctorDetailView
        implements HasViews, OnViewChangedListener {

    private boolean inflated = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public DoctorDetailView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    @Override
    public void onFinishInflate() {
        // The flag stops a repeated onFinishInflate from inflating the layout twice.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_doctor_detail, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes to this view's notifier only; the previous global notifier is restored
        // afterwards.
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
        avatarView = (BumpsImageView) hasViews.internalFindViewById(R.id.mBumpsImageViewIcon);
        coverView = (BumpsImageView) hasViews.internalFindViewById(R.id.mBumpsImageViewCover);
        nameView = (TextView) hasViews.internalFindViewById(R.id.mTextViewName);
        authenView = (TextView) hasViews.internalFindViewById(R.id.mTextViewAuthen);
        contentView = (TextView) hasViews.internalFindViewById(R.id.mTextViewContent);
        expandIcon = (ImageView) hasViews.internalFindViewById(R.id.mImageViewExpand);
        columnNameView = (TextView) hasViews.internalFindViewById(R.id.mTextViewColumnName);
        if (expandIcon != null) {
            // ExpandClickListener takes this subclass type, so the listener is wired here rather
            // than in the parent.
            expandIcon.setOnClickListener(new ExpandClickListener(this));
        }
        // The view starts with the icon hidden and unselected; ExpandCheckTask shows it only for
        // long text.
        hideExpand();
    }
}
