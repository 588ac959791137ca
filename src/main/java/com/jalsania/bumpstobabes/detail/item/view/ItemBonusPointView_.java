/*
 * Extends ItemBonusPointView to inflate view_item_detail_bonus_point into itself and bind
 * descriptionView, so setDescription works after the first onFinishInflate. Each of the four
 * constructors registers the view with its own notifier. onFinishInflate fires that notifier after
 * inflating, and the notifier calls onViewChanged.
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

public final class ItemBonusPointView_ extends ItemBonusPointView
    implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate, so later calls do not inflate again.
     */
    private boolean alreadyInflated = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();


    public ItemBonusPointView_(Context context) {
        super(context);
        init();
    }

    public ItemBonusPointView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ItemBonusPointView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ItemBonusPointView_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated) {
            alreadyInflated = true;
            inflate(getContext(), R.layout.view_item_detail_bonus_point, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init() {
        // Swaps in this view's notifier only for the registration, then restores the previous one.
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
        descriptionView = (TextView) hasViews.internalFindViewById(R.id.textViewDescription);
    }

}
