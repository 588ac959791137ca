/*
 * Does the view binding for EvaluationMenuView. On the first onFinishInflate it inflates
 * view_detail_evaluation_menu into itself and triggers onViewChanged, which looks up the flow
 * layout, stars and score text, then calls the onViewsBound hook. The constructors register the
 * instance with its own notifier, using the same swap-and-restore sequence as the other bound
 * views.
 */
package com.jalsania.bumpstobabes.detail.item.module.evaluation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.widgets.FlowLayout;
import com.jalsania.bumpstobabes.widgets.StarsView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EvaluationMenuView_ extends EvaluationMenuView
    implements HasViews, OnViewChangedListener
{

    /**
     * Stops repeated onFinishInflate calls from inflating the menu layout more than once.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


    public EvaluationMenuView_(Context context) {
        super(context);
        init_();
    }

    public EvaluationMenuView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public EvaluationMenuView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_detail_evaluation_menu, this);
            // Fires after inflation so the lookups in onViewChanged see the inflated children.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Temporarily installs this view's notifier, registers with it, then puts the previous
        // notifier back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mFlowLayout = ((FlowLayout) hasViews.internalFindViewById(R.id.mFlowLayout));
        mStarsView = ((StarsView) hasViews.internalFindViewById(R.id.mStarsView));
        mTextViewScore = ((TextView) hasViews.internalFindViewById(R.id.mTextViewScore));
        // Called only after all three fields are set, so an override may safely use them.
        onViewsBound();
    }

}
