/*
 * Subclass of ItemDayDayGrabView that inflates view_dayday_grab into itself and assigns the three
 * TextView fields the countdown writes to. Constructors register this view on a private notifier.
 * onFinishInflate inflates once and fires that notifier, and onViewChanged fills the fields by id.
 * No click listeners are attached here.
 */
package com.jalsania.bumpstobabes.detail.item.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ItemDayDayGrabView_ extends ItemDayDayGrabView implements HasViews, OnViewChangedListener {

    private boolean inflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public ItemDayDayGrabView_(Context context) {
        super(context);
        init();
    }

    public ItemDayDayGrabView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ItemDayDayGrabView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public void onFinishInflate() {
        // Inflates at most once per instance, so repeated calls don't duplicate the children.
        if (!this.inflated) {
            this.inflated = true;
            inflate(getContext(), R.layout.view_dayday_grab, this);
            this.notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init() {
        // Registers on this view's notifier and then restores the previously current one, so other
        // views are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These ids must be TextViews in the layout; the parent's updateTitle and updateCountdown
        // use the fields without null checks.
        this.activityNameView = ((TextView) hasViews.internalFindViewById(R.id.mTextViewActivityName));
        this.countingPreView = ((TextView) hasViews.internalFindViewById(R.id.mTextViewCountingPre));
        this.countingView = ((TextView) hasViews.internalFindViewById(R.id.mTextViewCounting));
    }
}
