/*
 * Adds view lookup to DoctorArticleItemView through the AndroidAnnotations notifier classes. The
 * constructor registers this view with its own notifier. The first onFinishInflate inflates
 * view_doctor_article_item into this view and notifies, which runs onViewChanged to fill the
 * parent's fields; until then those fields are null.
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

public final class DoctorArticleItemView_ extends DoctorArticleItemView
        implements HasViews, OnViewChangedListener {

    private boolean inflated = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public DoctorArticleItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    @Override
    public void onFinishInflate() {
        // The flag stops the layout from being inflated a second time if onFinishInflate runs
        // again.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_doctor_article_item, this);
            // This must follow inflate, because onViewChanged looks up the child views by id.
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The global notifier is swapped in only for registration and the previous one is then
        // restored, so this listener is attached to this view's notifier alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups search this view's own children.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        headerLayout = hasViews.internalFindViewById(R.id.mLayoutWikiHeader);
        tailView = hasViews.internalFindViewById(R.id.mViewTail);
        topDivider = hasViews.internalFindViewById(R.id.imageViewTopDivider);
        newIcon = hasViews.internalFindViewById(R.id.imageViewWikiNew);
        avatarView = (BumpsImageView) hasViews.internalFindViewById(R.id.imageViewWikiHeaderAvatar);
        nameView = (TextView) hasViews.internalFindViewById(R.id.textViewWikiHeaderName);
        dateView = (TextView) hasViews.internalFindViewById(R.id.textViewDate);
        coverView = (BumpsImageView) hasViews.internalFindViewById(R.id.mBumpsImageViewCover);
        titleView = (TextView) hasViews.internalFindViewById(R.id.textViewTitle);
        previewView = (TextView) hasViews.internalFindViewById(R.id.mTextViewPreview);
    }
}
