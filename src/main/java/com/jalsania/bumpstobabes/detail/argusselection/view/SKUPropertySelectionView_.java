/*
 * Fills SKUPropertySelectionView with the view_sku_property_selection layout the first time
 * onFinishInflate runs, then notifies its own notifier. The class declares no onViewChanged and
 * binds no fields.
 */
package com.jalsania.bumpstobabes.detail.argusselection.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.jalsania.bumpstobabes.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SKUPropertySelectionView_ extends SKUPropertySelectionView implements HasViews {

    private boolean viewInjected =false;
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public SKUPropertySelectionView_(Context context) {
        super(context);
        this.registerViewChangedListener();
    }

    public SKUPropertySelectionView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.registerViewChangedListener();
    }

    public SKUPropertySelectionView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.registerViewChangedListener();
    }

    @Override
    public void onFinishInflate() {
        // A later setSKUProperty or setCombinationSKUProperty call removes the views inflated
        // here, since both methods clear all children.
        if (!this.viewInjected) {
            this.viewInjected = true;
            inflate(getContext(), R.layout.view_sku_property_selection, this);
            this.viewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Makes this view's notifier current and at once restores the one replaceNotifier returned.
     * The static current notifier ends up as it was, and no listener is registered.
     */
    private void registerViewChangedListener() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
