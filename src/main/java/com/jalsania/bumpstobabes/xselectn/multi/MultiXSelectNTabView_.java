/*
 * Inflates the tab layout into itself and binds textViewName once the views exist. build creates a
 * tab in code and calls onFinishInflate by hand. That call inflates the layout and notifies
 * onViewChanged, where the name view is found and given its click listener.
 */
package com.jalsania.bumpstobabes.xselectn.multi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MultiXSelectNTabView_
    extends MultiXSelectNTabView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating twice when onFinishInflate runs again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MultiXSelectNTabView_(Context context) {
        super(context);
        init_();
    }

    public MultiXSelectNTabView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public MultiXSelectNTabView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static MultiXSelectNTabView build(Context context) {
        MultiXSelectNTabView_ instance = new MultiXSelectNTabView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_multi_x_select_n_tab, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this view's notifier just long enough to register itself, then restores the
        // previous one so other views' registrations are untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A layout without this id leaves textViewName null and attaches no click listener.
        textViewName = ((TextView) hasViews.internalFindViewById(R.id.textViewName));
        if (textViewName != null) {
            textViewName.setOnClickListener(new MultiTabClickListener(this));
        }
    }

}
