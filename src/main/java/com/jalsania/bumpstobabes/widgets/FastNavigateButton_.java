/*
 * Subclass that fills in FastNavigateButton's child views. Constructors register this view with
 * its own change notifier. onFinishInflate inflates view_fast_navigate_button into this frame once
 * and fires the notifier, which calls onViewChanged to bind the four child fields.
 */
package com.jalsania.bumpstobabes.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FastNavigateButton_ extends FastNavigateButton implements HasViews, OnViewChangedListener {

    private boolean isInitialized = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public FastNavigateButton_(Context context) {
        super(context);
        init_();
    }

    public FastNavigateButton_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public FastNavigateButton_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public FastNavigateButton_(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init_();
    }

    @Override
    public void onFinishInflate() {
        // The guard keeps a second onFinishInflate from inflating the layout again. This runs when
        // LayoutInflater finishes an XML-built view; a view built with new has null child fields
        // until it is called.
        if (!isInitialized) {
            isInitialized = true;
            inflate(getContext(), R.layout.view_fast_navigate_button, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static notifier is swapped in only for registration and then restored, so views
        // created afterwards register with their own notifier, not this one.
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
        // The ids must exist in view_fast_navigate_button, or findViewById returns null and the
        // fields stay null.
        numeratorView = (TextView) hasViews.internalFindViewById(R.id.textViewNavigateNumerator);
        denominatorView = (TextView) hasViews.internalFindViewById(R.id.textViewNavigateDenominator);
        textContainer = (LinearLayout) hasViews.internalFindViewById(R.id.linearLayoutNavigateText);
        imageView = (ImageView) hasViews.internalFindViewById(R.id.imageViewNavigate);
    }
}
