/*
 * Concrete ArriveAlertView that inflates its layout and binds its fields through the
 * AndroidAnnotations view-change notifier. Each constructor registers this instance with its own
 * notifier. onFinishInflate inflates the layout once and fires the notifier, and onViewChanged
 * then looks up the phone input and commit button, wires the click listener and finally creates
 * the presenter.
 */
package com.jalsania.bumpstobabes.detail.argusselection.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ArriveAlertView_ extends ArriveAlertView implements HasViews, OnViewChangedListener {

    private boolean viewInflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public ArriveAlertView_(Context context) {
        super(context);
        registerViewChangeListener();
    }

    public ArriveAlertView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerViewChangeListener();
    }

    public ArriveAlertView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        registerViewChangeListener();
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps the layout from being inflated twice if onFinishInflate runs again.
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.view_item_detail_alert, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void registerViewChangeListener() {
        // Temporarily makes this instance's notifier the current one so the registration lands on
        // it, then restores whatever was current before.
        OnViewChangedNotifier oldNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(oldNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        phoneInput = ((EditText) hasViews.internalFindViewById(R.id.mEditTextPhoneNumber));
        commitButton = ((TextView) hasViews.internalFindViewById(R.id.mTextViewCommit));
        if (commitButton != null) {
            commitButton.setOnClickListener(new ArriveAlertClickListener(this));
        }
        // Runs after the fields are assigned, so the presenter can use phoneInput from its first
        // call.
        initPresenter();
    }
}
