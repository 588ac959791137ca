/*
 * Inflates R.layout.view_detail_item_property into the view once and assigns selectionText and
 * rootView by id. Both constructors register the instance with its own notifier. The first
 * onFinishInflate call inflates the layout and fires that notifier, which runs onViewChanged.
 * bindProperty and setEnabled need these fields, so they must be called after inflation.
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

public final class ItemPropertyView_ extends ItemPropertyView
    implements HasViews, OnViewChangedListener
{

    /**
     * Ensures the layout is inflated only once, however many times onFinishInflate is called.
     */
    private boolean _alreadyInflated_ = false;

    private final OnViewChangedNotifier _onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ItemPropertyView_(Context context) {
        super(context);
        init();
    }

    public ItemPropertyView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public void onFinishInflate() {
        if (!_alreadyInflated_) {
            _alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_detail_item_property, this);
            _onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Briefly makes this instance's notifier the current static one to register, then restores the
     * previous one, so views constructed afterwards are not registered here.
     */
    private void init() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(_onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        selectionText = ((TextView) hasViews.internalFindViewById(R.id.mTextViewSelection));
        rootView = hasViews.internalFindViewById(R.id.mViewRoot);
    }

}
