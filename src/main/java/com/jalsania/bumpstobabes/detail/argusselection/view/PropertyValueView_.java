/*
 * Fills PropertyValueView with view_property_value and binds nameView to the mTextViewProperty
 * label. The constructors register the instance on its own notifier. onFinishInflate inflates once
 * and then notifies, so nameView is set before setPropertyValue, setSelected or setEnabled use it.
 */
package com.jalsania.bumpstobabes.detail.argusselection.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PropertyValueView_ extends PropertyValueView implements HasViews, OnViewChangedListener {

    private boolean viewInjected = false;
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public PropertyValueView_(Context context) {
        super(context);
        this.registerViewChangedListener();
    }

    public PropertyValueView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.registerViewChangedListener();
    }

    public PropertyValueView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.registerViewChangedListener();
    }

    @Override
    public void onFinishInflate() {
        // The flag stops a second inflation if onFinishInflate runs again.
        if (!this.viewInjected) {
            this.viewInjected = true;
            inflate(getContext(), R.layout.view_property_value, this);
            this.viewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * This view's notifier is made current only for the registration call. It is then replaced by
     * the previous notifier, which replaceNotifier returned.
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
        nameView = ((TextView)hasViews.internalFindViewById(R.id.mTextViewProperty));
    }
}
