/*
 * Subclass that inflates the sell-out layout into itself and wires tipView through the
 * androidannotations view-change notifier. Each constructor registers this view with the
 * instance's own notifier. onFinishInflate inflates once and then has the notifier call
 * onViewChanged, which finds the text view and applies the scale the parent constructor read. The
 * scale therefore takes effect only after inflation finishes.
 */
package com.jalsania.bumpstobabes.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SellOutTipView_ extends SellOutTipView
        implements HasViews,
        OnViewChangedListener {

    private boolean viewInflated = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public SellOutTipView_(Context context) {
        super(context);
        registerNotifier();
    }

    public SellOutTipView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerNotifier();
    }

    public SellOutTipView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        registerNotifier();
    }

    @Override
    public void onFinishInflate() {
        // The flag stops a repeat onFinishInflate from inflating the layout a second time.
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.view_sell_out_tip, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void registerNotifier() {
        // The instance notifier is swapped in only long enough to register this listener, and then
        // the previous one is put back.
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
        tipView = (TextView) hasViews.internalFindViewById(R.id.mTextViewTip);
        applyScale();
    }

}
