/*
 * Concrete CountSelectionView that inflates its layout once and binds its widgets through the
 * AndroidAnnotations view-change notifier. The constructors register this instance with its own
 * notifier. onFinishInflate inflates the layout and fires the notifier, and onViewChanged then
 * assigns the two buttons, the count input and the limit hint. It also attaches the increment and
 * decrement click listeners and a text watcher on the count input.
 */
package com.jalsania.bumpstobabes.detail.argusselection.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CountSelectionView_ extends CountSelectionView implements HasViews, OnViewChangedListener {

    private boolean viewInflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public CountSelectionView_(Context context) {
        super(context);
        registerViewChangeListener();
    }

    public CountSelectionView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerViewChangeListener();
    }

    public CountSelectionView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        registerViewChangeListener();
    }

    @Override
    public void onFinishInflate() {
        // Guards against inflating the layout a second time if onFinishInflate is called again.
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.view_count_selection, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void registerViewChangeListener() {
        // Swaps in this instance's notifier only long enough to register, then restores the
        // previous one.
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
        addButton = ((ImageView) hasViews.internalFindViewById(R.id.mImageViewAdd));
        subtractButton = ((ImageView) hasViews.internalFindViewById(R.id.mImageViewSubtract));
        countInput = ((EditText) hasViews.internalFindViewById(R.id.mEditTextNumber));
        limitHint = ((TextView) hasViews.internalFindViewById(R.id.textViewLimitHint));
        if (addButton != null) {
            addButton.setOnClickListener(new CountSelectionFirstClickListener(this));
        }
        if (subtractButton != null) {
            subtractButton.setOnClickListener(new CountSelectionSecondClickListener(this));
        }
        // Looks up the count input again as a TextView to attach the watcher that feeds
        // onInputTextChanged.
        TextView textView0_ = ((TextView) hasViews.internalFindViewById(R.id.mEditTextNumber));
        if (textView0_ != null) {
            textView0_.addTextChangedListener(new CountSelectionTextWatcher(this));
        }
    }
}
