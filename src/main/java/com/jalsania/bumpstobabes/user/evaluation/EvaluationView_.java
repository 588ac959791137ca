/*
 * Subclass that inflates the row layout into itself and fills the parent's view fields through the
 * AndroidAnnotations notifier. Each constructor registers this object on its own
 * OnViewChangedNotifier. onFinishInflate then inflates view_my_evaluation_item once and notifies,
 * which runs onViewChanged to look up each child by id and then call bindImageViews. create calls
 * onFinishInflate itself, because a view built in code does not receive that call from layout
 * inflation.
 */
package com.jalsania.bumpstobabes.user.evaluation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.widgets.StarsView;
import com.jalsania.widgets.image.BumpsImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EvaluationView_
        extends EvaluationView
        implements HasViews, OnViewChangedListener {

    /**
     * Stops a second inflation when onFinishInflate is called by both create and the framework, or
     * called again later.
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

    /**
     * Returns a view whose children are already inflated and assigned, ready for bindEvaluation.
     */
    public static EvaluationView create(Context context) {
        EvaluationView_ instance = new EvaluationView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_my_evaluation_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // replaceNotifier swaps the shared current notifier and returns the old one, so
        // registration lands on this instance's notifier and the old one is put back for other
        // objects.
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
        goodsView = hasViews.internalFindViewById(R.id.mViewGoods);
        goodsImage = (BumpsImageView) hasViews.internalFindViewById(R.id.mImageViewGoodsImage);
        goodsName = (TextView) hasViews.internalFindViewById(R.id.mTextViewGoodsName);
        parameterText = (TextView) hasViews.internalFindViewById(R.id.mTextViewParamter);
        priceText = (TextView) hasViews.internalFindViewById(R.id.mTextViewPrice);
        evaluationText = (TextView) hasViews.internalFindViewById(R.id.mTextViewEvaluation);
        timeText = (TextView) hasViews.internalFindViewById(R.id.mTextViewTime);
        starsView = (StarsView) hasViews.internalFindViewById(R.id.mStarsView);
        shortEvaluationText = (TextView) hasViews.internalFindViewById(R.id.mTextViewShortEvaluation);
        checkStatusText = (TextView) hasViews.internalFindViewById(R.id.mTextViewCheckStatus);
        replyText = (TextView) hasViews.internalFindViewById(R.id.mTextViewReply);
        imagesContainer = (ViewGroup) hasViews.internalFindViewById(R.id.mLayoutEvaluationImagesContainer);
        // bindImageViews runs last because it reads imagesContainer, which is assigned just above.
        bindImageViews();
    }
}
