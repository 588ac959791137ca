package com.jalsania.bumpstobabes.user.ordermanage.detail;

import android.content.Context;
import android.util.AttributeSet;

import com.jalsania.bumpstobabes.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderDetailStepsView_ extends OrderDetailStepsView
        implements HasViews, OnViewChangedListener {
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
        // Inflates once. The step fields are bound through notifyViewChanged before
        // super.onFinishInflate runs.
        if (!this.viewInflated) {
            this.viewInflated = true;
            inflate(getContext(), R.layout.view_order_detail_steps, this);
            this.viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void registerNotifier() {
        // This view's notifier is current only during registration; the previous one is put back
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Until this runs, every step and line field is null, and updateStepState would throw.
        this.mOrderStepViewOne = (OrderStepView) hasViews.findViewById(R.id.mOrderStepViewOne);
        this.mOrderStepViewTwo = (OrderStepView) hasViews.findViewById(R.id.mOrderStepViewTwo);
        this.mOrderStepViewThree = (OrderStepView) hasViews.findViewById(R.id.mOrderStepViewThree);
        this.mOrderStepViewFour = (OrderStepView) hasViews.findViewById(R.id.mOrderStepViewFour);
        this.mViewLineOne = hasViews.findViewById(R.id.mViewLineOne);
        this.mViewLineTwo = hasViews.findViewById(R.id.mViewLineTwo);
        this.mViewLineThree = hasViews.findViewById(R.id.mViewLineThree);
    }
}
