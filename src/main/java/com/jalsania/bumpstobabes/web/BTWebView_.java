/*
 * A subclass of BTWebView that holds back initSettings until the view has finished inflating. Each
 * constructor registers the view as an OnViewChangedListener on its own notifier, and
 * onFinishInflate fires that notifier once, which calls onViewChanged and so initSettings.
 */
package com.jalsania.bumpstobabes.web;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BTWebView_
        extends BTWebView
        implements HasViews, OnViewChangedListener
{

    private boolean mViewChangedNotified = false;
    private final OnViewChangedNotifier mViewChangedNotifier = new OnViewChangedNotifier();

    public BTWebView_(Context context) {
        super(context);
        registerViewChangedListener();
    }

    public BTWebView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerViewChangedListener();
    }

    public BTWebView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        registerViewChangedListener();
    }

    @Override
    public void onFinishInflate() {
        // The flag makes the notification, and therefore initSettings, happen only once even if
        // onFinishInflate runs again.
        if (!mViewChangedNotified) {
            mViewChangedNotified = true;
            mViewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Swaps in this view's notifier only for the registration and then restores the previous
     * global one. This puts the listener on this view's notifier rather than on one installed by
     * another object.
     */
    private void registerViewChangedListener() {
        OnViewChangedNotifier originalNotifier = OnViewChangedNotifier.replaceNotifier(mViewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(originalNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initSettings();
    }
}
