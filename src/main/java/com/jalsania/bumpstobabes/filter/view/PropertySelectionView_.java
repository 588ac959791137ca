/*
 * Builds the property view: inflates view_filter_property into itself and binds titleView and
 * flowLayout. Registration with its own notifier happens in each constructor. The first
 * onFinishInflate call inflates and notifies, which runs onViewChanged. create3 calls
 * onFinishInflate itself for views built in code.
 */
package com.jalsania.bumpstobabes.filter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.widgets.FlowLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PropertySelectionView_
        extends PropertySelectionView
        implements HasViews, OnViewChangedListener {

    /**
     * Stops a second onFinishInflate call from inflating and binding again.
     */
    private boolean _alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PropertySelectionView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public PropertySelectionView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public PropertySelectionView_(Context context) {
        super(context);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!_alreadyInflated_) {
            _alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_filter_property, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registers only with this instance's notifier, then puts back whichever notifier was
        // current before.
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
        // Neither lookup is null-checked; setFilterInfo uses both fields directly.
        titleView = ((TextView) hasViews.internalFindViewById(R.id.mTextViewName));
        flowLayout = ((FlowLayout) hasViews.internalFindViewById(R.id.mFlowLayout));
    }

    /**
     * 构建并填充视图
     */
    public static PropertySelectionView create3(Context context) {
        PropertySelectionView_ instance_ = new PropertySelectionView_(context);
        // A view built with only a context is not inflated from XML, so this call does the
        // inflation and binding before the view is returned.
        instance_.onFinishInflate();
        return instance_;
    }

}
