/*
 * Subclass of OrderDetailButtonsView that fills the button fields. On the first onFinishInflate it
 * inflates view_order_detail_buttons into itself and fires its own notifier, which calls
 * onViewChanged to look up the six buttons by id. registerNotifier makes this instance's notifier
 * current only while registering, then puts the previous one back.
 */
package com.jalsania.bumpstobabes.user.ordermanage.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.jalsania.bumpstobabes.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderDetailButtonsView_ extends OrderDetailButtonsView
        implements HasViews, OnViewChangedListener {
    /**
     * Guards against a second inflate, which would add the layout twice.
     */
    private boolean viewInflated = false;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public OrderDetailButtonsView_(Context context) {
        super(context);
        registerNotifier();
    }

    public OrderDetailButtonsView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerNotifier();
    }

    @Override
    public void onFinishInflate() {
        if (!this.viewInflated) {
            this.viewInflated = true;
            inflate(getContext(), R.layout.view_order_detail_buttons, this);
            // Fires onViewChanged, so the button fields are set before super.onFinishInflate and
            // any later updateButtonsState call.
            this.viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void registerNotifier() {
        // The previous notifier is restored right after registering, so this view attaches only to
        // its own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Looks up views inside this layout for onViewChanged.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup is cast to Button, so each id in the layout must be a Button.
        this.mButtonCancel = (Button) hasViews.internalFindViewById(R.id.mButtonCancel);
        this.mButtonTracking = (Button) hasViews.internalFindViewById(R.id.mButtonTracking);
        this.mButtonCheckRefund = (Button) hasViews.internalFindViewById(R.id.mButtonCheckRefund);
        this.mButtonBuyAgain = (Button) hasViews.internalFindViewById(R.id.mButtonBuyAgain);
        this.mButtonEvaluate = (Button) hasViews.internalFindViewById(R.id.mButtonEvaluate);
        this.mButtonPay = (Button) hasViews.internalFindViewById(R.id.mButtonPay);
    }
}
