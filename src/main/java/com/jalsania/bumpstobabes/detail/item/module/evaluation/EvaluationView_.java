/*
 * Does the view binding for EvaluationView. On the first onFinishInflate it inflates
 * view_detail_evaluation into itself, and onViewChanged then looks up the list, the jump button
 * and the overlay views, connects the error view to retry, and calls initViews. The build factory
 * lets code create the view without XML by calling onFinishInflate itself.
 */
package com.jalsania.bumpstobabes.detail.item.module.evaluation;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.widgets.FastNavigateButton;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EvaluationView_ extends EvaluationView
    implements HasViews, OnViewChangedListener
{

    /**
     * Stops the layout being inflated again if onFinishInflate runs more than once, for example
     * after build.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


    public EvaluationView_(Context context) {
        super(context);
        init_();
    }

    public EvaluationView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public EvaluationView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * A view created in code is never inflated from XML, so onFinishInflate is called here to
     * inflate the layout and bind the fields.
     */
    public static EvaluationView build(Context context) {
        EvaluationView_ instance = new EvaluationView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_detail_evaluation, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registers this view with its own notifier, then restores the previously current
        // notifier.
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
        mRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.mRecyclerView));
        mFastNavigateButton = ((FastNavigateButton) hasViews.internalFindViewById(R.id.mFastNavigateButton));
        mViewNetError = hasViews.internalFindViewById(R.id.mViewNetError);
        mViewNoEvaluation = hasViews.internalFindViewById(R.id.mViewNoEvaluation);
        mImageViewNoEvaluation = ((ImageView) hasViews.internalFindViewById(R.id.mImageViewNoEvaluation));
        mTextViewNoEvaluationLabel = ((TextView) hasViews.internalFindViewById(R.id.mTextViewNoEvaluationLabel));
        mTextViewNoEvaluationReason = ((TextView) hasViews.internalFindViewById(R.id.mTextViewNoEvaluationReason));
        // The retry listener is attached only if the layout contains an error view.
        if (mViewNetError != null) {
            mViewNetError.setOnClickListener(new RetryClickListener(this));
        }
        // Comes last because initViews uses mRecyclerView and mFastNavigateButton, which are
        // assigned above.
        initViews();
    }

}
