/*
 * Connects UserCenterItemView to the view_user_center_item layout. Each constructor registers this
 * object on a private OnViewChangedNotifier. onFinishInflate inflates the layout into this view
 * once and then notifies. onViewChanged assigns the title, icon, remark and red-dot fields, then
 * calls refreshViews to apply the values read from the XML attributes.
 */
package com.jalsania.bumpstobabes.user.usercenter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserCenterItemView_
        extends UserCenterItemView
        implements HasViews, OnViewChangedListener {

    private boolean inflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public UserCenterItemView_(Context context) {
        super(context);
        init_();
    }

    public UserCenterItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            // Guards against inflating the layout twice if onFinishInflate runs more than once.
            inflated = true;
            inflate(getContext(), R.layout.view_user_center_item, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static notifier is replaced only around registration and then restored, so the
        // listener is added only to this instance's notifier.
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
        titleView = ((TextView) hasViews.internalFindViewById(R.id.mTextViewTitle));
        leftIcon = ((ImageView) hasViews.internalFindViewById(R.id.mImageViewLeftIcon));
        rightIcon = ((ImageView) hasViews.internalFindViewById(R.id.mImageViewRightIcon));
        remarkView = ((TextView) hasViews.internalFindViewById(R.id.mRemark));
        redPoint = hasViews.internalFindViewById(R.id.mRedPoint);
        // Must come after the lookups, because refreshViews writes to those fields.
        refreshViews();
    }

}
