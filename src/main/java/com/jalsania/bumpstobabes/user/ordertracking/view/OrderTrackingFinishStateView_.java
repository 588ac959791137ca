/*
 * Builds the finished-state tracking view either in code or from XML. The first onFinishInflate
 * inflates the layout, and the notifier then calls onViewChanged to bind the two text views and
 * the bottom divider by id. Each constructor registers the instance with its own notifier, so that
 * callback reaches only this view. Code callers must use create, which calls onFinishInflate
 * itself because no layout inflater does.
 */
package com.jalsania.bumpstobabes.user.ordertracking.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderTrackingFinishStateView_
    extends OrderTrackingFinishStateView
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps the layout from being inflated twice if onFinishInflate runs more than once.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public OrderTrackingFinishStateView_(Context context) {
        super(context);
        initNotifier();
    }

    public OrderTrackingFinishStateView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNotifier();
    }

    public static OrderTrackingFinishStateView create(Context context) {
        OrderTrackingFinishStateView_ instance = new OrderTrackingFinishStateView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // Inflates with this view as the parent, so findViewById can find the layout's
            // children.
            inflate(getContext(), R.layout.view_order_tracking_finish_state, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void initNotifier() {
        // registerOnViewChangedListener adds to whichever notifier is current. This swaps in the
        // instance's notifier for that one call and then restores the previous one.
        OnViewChangedNotifier notifierSave = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(notifierSave);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        contentView = ((TextView) hasViews.internalFindViewById(R.id.mTextViewContent));
        timeView = ((TextView) hasViews.internalFindViewById(R.id.mTextViewTime));
        // bottomDivider is held as a plain View, so any view type with this id works. A missing id
        // leaves it null.
        bottomDivider = hasViews.internalFindViewById(R.id.mBottomDivider);
    }

}
