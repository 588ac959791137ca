/*
 * Subclass of ItemDetailEvaluationView that inflates view_item_detail_evaluation into itself and
 * provides every field bind reads. Constructors register this view on a private notifier.
 * onFinishInflate inflates once and fires it. onViewChanged then binds ten fields by id, attaches
 * click listeners to the all-evaluations link and the title area, and captures the image slots.
 * bind works only after onFinishInflate has run.
 */
package com.jalsania.bumpstobabes.detail.item.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.widgets.image.BumpsImageView;
import com.jalsania.bumpstobabes.widgets.StarsView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ItemDetailEvaluationView_
        extends ItemDetailEvaluationView
        implements HasViews, OnViewChangedListener {
    private boolean inflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public ItemDetailEvaluationView_(Context context) {
        super(context);
        init();
    }

    public ItemDetailEvaluationView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ItemDetailEvaluationView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public void onFinishInflate() {
        // The flag ensures a single inflation, so the evaluation layout is never added twice.
        if (!this.inflated) {
            this.inflated = true;
            inflate(getContext(), R.layout.view_item_detail_evaluation, this);
            this.notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init() {
        // The swap points registration at this view's notifier and then restores the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.userAvatarView = ((BumpsImageView) hasViews.internalFindViewById(R.id.mImageViewUserIcon));
        this.userNameView = ((TextView) hasViews.internalFindViewById(R.id.mTextViewUserName));
        this.starsView = ((StarsView) hasViews.internalFindViewById(R.id.mStarsView));
        this.contentView = ((TextView) hasViews.internalFindViewById(R.id.mTextViewEvaluationContent));
        this.imagesScrollView = ((HorizontalScrollView) hasViews.internalFindViewById(R.id.mHorizontalScrollViewImages));
        this.imagesLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.mLinearLayoutImages));
        this.extraInfoLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.mLinearLayoutExtraInfo));
        this.dateView = ((TextView) hasViews.internalFindViewById(R.id.mTextViewEvaluateDate));
        this.propertyView = ((TextView) hasViews.internalFindViewById(R.id.mTextViewItemProperty));
        this.dividerView = hasViews.internalFindViewById(R.id.mViewDivider);
        View allEvaluationView = hasViews.internalFindViewById(R.id.mTextViewAllEvaluation);
        View titleLayout = hasViews.internalFindViewById(R.id.mLayoutTitle);
        // Both the all-evaluations link and the title area get a listener holding this view; each
        // is skipped if its id is absent.
        if (allEvaluationView != null) {
            allEvaluationView.setOnClickListener(new EvaluationViewClickListener(this));
        }
        if (titleLayout != null) {
            titleLayout.setOnClickListener(new EvaluationViewSecondClickListener(this));
        }
        // Runs last because it reads imagesLayout, assigned above; a layout without
        // mLinearLayoutImages would leave that field null here.
        initImageViews();
    }
}
