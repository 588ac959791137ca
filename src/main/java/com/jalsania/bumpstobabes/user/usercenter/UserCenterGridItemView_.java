/*
 * Binds a UserCenterGridItemView to the view_user_center_grid layout. The constructor registers
 * this object with its own OnViewChangedNotifier. onFinishInflate then inflates the layout into
 * this view once and fires that notifier. That calls onViewChanged, which looks up the child
 * views, stores them in the inherited fields and then calls refresh.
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

public final class UserCenterGridItemView_
        extends UserCenterGridItemView
        implements HasViews, OnViewChangedListener {

    private boolean inflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public UserCenterGridItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            // Set before inflating, so a second onFinishInflate call neither inflates the layout
            // again nor rebinds the fields.
            inflated = true;
            inflate(getContext(), R.layout.view_user_center_grid, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier just long enough to register the listener, then
        // restores the previous one so other views are not affected.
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
        labelView = hasViews.internalFindViewById(R.id.mLayoutLabel);
        iconView = ((ImageView) hasViews.internalFindViewById(R.id.mImageViewLabelIcon));
        titleView = ((TextView) hasViews.internalFindViewById(R.id.mTextViewLabel));
        subtitleView = ((TextView) hasViews.internalFindViewById(R.id.mTextViewTitle));
        arrowView = ((ImageView) hasViews.internalFindViewById(R.id.mImageViewIcon));
        redPointView = hasViews.internalFindViewById(R.id.mRedPoint);
        // Runs only after every field has been assigned, so refresh can use them.
        refresh();
    }

}
