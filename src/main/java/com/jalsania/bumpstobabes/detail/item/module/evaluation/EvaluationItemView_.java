/*
 * Does the view binding for EvaluationItemView. On the first onFinishInflate it inflates
 * view_detail_evaluation_item into itself, and the notifier then calls onViewChanged, which looks
 * up each child by id into the inherited fields and builds the thumbnail array. Each constructor
 * registers the instance with its own notifier. Because bind depends on these fields, an instance
 * must have gone through onFinishInflate before it is bound.
 */
package com.jalsania.bumpstobabes.detail.item.module.evaluation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.widgets.StarsView;
import com.jalsania.widgets.image.BumpsImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EvaluationItemView_ extends EvaluationItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Stops a second onFinishInflate call from inflating the layout again and adding duplicate
     * children.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


    public EvaluationItemView_(Context context) {
        super(context);
        init_();
    }

    public EvaluationItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public EvaluationItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_detail_evaluation_item, this);
            // Must come after inflate so the id lookups in onViewChanged find the new children.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this view's notifier the current one just long enough to register itself, then
        // restores the previous notifier so other views under construction are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // A plain findViewById; the generic return type lets onViewChanged cast to each field's
        // type.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        userIcon = ((BumpsImageView) hasViews.internalFindViewById(R.id.mImageViewUserIcon));
        userName = ((TextView) hasViews.internalFindViewById(R.id.mTextViewUserName));
        ratingStars = ((StarsView) hasViews.internalFindViewById(R.id.mStarsView));
        reviewText = ((TextView) hasViews.internalFindViewById(R.id.mTextViewEvaluationContent));
        mHorizontalScrollViewImages = ((HorizontalScrollView) hasViews.internalFindViewById(R.id.mHorizontalScrollViewImages));
        mLinearLayoutImages = ((LinearLayout) hasViews.internalFindViewById(R.id.mLinearLayoutImages));
        mLinearLayoutExtraInfo = ((LinearLayout) hasViews.internalFindViewById(R.id.mLinearLayoutExtraInfo));
        mTextViewEvaluateDate = ((TextView) hasViews.internalFindViewById(R.id.mTextViewEvaluateDate));
        mTextViewItemProperty = ((TextView) hasViews.internalFindViewById(R.id.mTextViewItemProperty));
        mTextViewServiceReply = ((TextView) hasViews.internalFindViewById(R.id.mTextViewServiceReply));
        mViewDivider = hasViews.internalFindViewById(R.id.mViewDivider);
        // Runs last because it reads mLinearLayoutImages, which is assigned just above.
        initImageViews();
    }

}
