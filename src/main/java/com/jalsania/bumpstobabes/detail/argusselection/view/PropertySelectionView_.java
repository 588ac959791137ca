/*
 * Fills PropertySelectionView with view_property_selection and binds valuesLayout and nameView.
 * The constructors register the instance on its own notifier. onFinishInflate inflates the layout
 * once and then notifies, which calls onViewChanged to look up both child views before the base
 * class finishes.
 */
package com.jalsania.bumpstobabes.detail.argusselection.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.widgets.FlowLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PropertySelectionView_ extends PropertySelectionView implements HasViews, OnViewChangedListener {

    private boolean viewInjected = false;
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public PropertySelectionView_(Context context) {
        super(context);
        this.registerViewChangedListener();
    }

    public PropertySelectionView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.registerViewChangedListener();
    }

    public PropertySelectionView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.registerViewChangedListener();
    }

    @Override
    public void onFinishInflate() {
        // Keeps the layout from being inflated a second time if onFinishInflate runs again.
        if (!this.viewInjected) {
            this.viewInjected = true;
            inflate(getContext(), R.layout.view_property_selection, this);
            this.viewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * The static current notifier is swapped for this view's own just long enough to register.
     * Then the previous notifier, which replaceNotifier returned, is put back.
     */
    private void registerViewChangedListener() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // setProperty depends on both fields, so it must not be called before this runs.
        valuesLayout = ((FlowLayout)hasViews.internalFindViewById(R.id.mFlowLayout));
        nameView = ((TextView)hasViews.internalFindViewById(R.id.mTextViewName));
    }
}
