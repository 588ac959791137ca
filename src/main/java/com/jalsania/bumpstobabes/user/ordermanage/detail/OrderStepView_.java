/*
 * Inflates view_order_step into OrderStepView and binds its four child views when inflation
 * finishes. The constructor registers the view with its own notifier, and the first
 * onFinishInflate inflates the layout and fires it. onViewChanged then looks up the children and
 * applies the attribute values that were read earlier.
 */
package com.jalsania.bumpstobabes.user.ordermanage.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderStepView_ extends OrderStepView implements HasViews, OnViewChangedListener {


    /**
     * Stops a repeated onFinishInflate from adding the step layout a second time.
     */
    private boolean viewInflated = false;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public OrderStepView_(Context context) {
        super(context);
        this.init();
    }

    public OrderStepView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public OrderStepView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init();
    }

    @Override
    public void onFinishInflate() {
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.view_order_step, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    // Registers this view as listener on its own notifier, then restores the previous one
    private void init() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        stepText = ((TextView) hasViews.internalFindViewById(R.id.mTextViewStep));
        stepInfoText = ((TextView) hasViews.internalFindViewById(R.id.mTextViewStepInfo));
        leftLineView = hasViews.internalFindViewById(R.id.mViewLineLeft);
        rightLineView = hasViews.internalFindViewById(R.id.mViewLineRight);
        // Has to run after the lookups above, since it writes step, caption and line visibility
        // into those children.
        updateViews();
    }

}
