/*
 * Subclass of OrderDetailStepsView that fills the step and line fields. On the first
 * onFinishInflate it inflates view_order_detail_steps into itself and fires its own notifier. The
 * notifier calls onViewChanged, which looks up the four OrderStepView steps and three line views
 * by id. Each constructor registers the listener through registerNotifier, which restores the
 * previously current notifier afterwards.
 */
package com.jalsania.bumpstobabes.user.ordermanage.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.jalsania.bumpstobabes.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderDetailStepsView_ extends OrderDetailStepsView
        implements HasViews, OnViewChangedListener {
    /**
     * Guards against a second inflate, which would add the layout twice.
     */
    private boolean viewInflated = false;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public OrderDetailStepsView_(Context context) {
        super(context);
        registerNotifier();
    }

    public OrderDetailStepsView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerNotifier();
    }

    public OrderDetailStepsView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        registerNotifier();
    }

    @Override
    public void onFinishInflate() {
        if (!this.viewInflated) {
            this.viewInflated = true;
            inflate(getContext(), R.layout.view_order_detail_steps, this);
            // Fires onViewChanged so the fields are set before super.onFinishInflate finishes.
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
        // The four step ids must be OrderStepView instances for these casts to succeed. The three
        // lines are used as plain View.
        this.mOrderStepViewOne = (OrderStepView) hasViews.internalFindViewById(R.id.mOrderStepViewOne);
        this.mOrderStepViewTwo = (OrderStepView) hasViews.internalFindViewById(R.id.mOrderStepViewTwo);
        this.mOrderStepViewThree = (OrderStepView) hasViews.internalFindViewById(R.id.mOrderStepViewThree);
        this.mOrderStepViewFour = (OrderStepView) hasViews.internalFindViewById(R.id.mOrderStepViewFour);
        this.mViewLineOne = hasViews.internalFindViewById(R.id.mViewLineOne);
        this.mViewLineTwo = hasViews.internalFindViewById(R.id.mViewLineTwo);
        this.mViewLineThree = hasViews.internalFindViewById(R.id.mViewLineThree);
    }
}
