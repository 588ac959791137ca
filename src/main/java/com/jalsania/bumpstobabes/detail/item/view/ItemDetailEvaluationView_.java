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

/**
 * Inflates R.layout.view_item_detail_evaluation into itself and binds every field that
 * ItemDetailEvaluationView reads.
 */
public final class ItemDetailEvaluationView_
        extends ItemDetailEvaluationView
        implements HasViews, OnViewChangedListener {
    private boolean inflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public ItemDetailEvaluationView_(Context paramContext) {
        super(paramContext);
        init();
    }

    public ItemDetailEvaluationView_(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        init();
    }

    public ItemDetailEvaluationView_(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        init();
    }

    @Override
    public void onFinishInflate() {
        // Prevents a second inflation, which would duplicate the child views.
        if (!this.inflated) {
            this.inflated = true;
            inflate(getContext(), R.layout.view_item_detail_evaluation, this);
            this.notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Registers on this instance's notifier, then restores the previous notifier.
     */
    private void init() {
        OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews paramHasViews) {
        this.userAvatarView = ((BumpsImageView) paramHasViews.internalFindViewById(R.id.mImageViewUserIcon));
        this.userNameView = ((TextView) paramHasViews.internalFindViewById(R.id.mTextViewUserName));
        this.starsView = ((StarsView) paramHasViews.internalFindViewById(R.id.mStarsView));
        this.contentView = ((TextView) paramHasViews.internalFindViewById(R.id.mTextViewEvaluationContent));
        this.imagesScrollView = ((HorizontalScrollView) paramHasViews.internalFindViewById(R.id.mHorizontalScrollViewImages));
        this.imagesLayout = ((LinearLayout) paramHasViews.internalFindViewById(R.id.mLinearLayoutImages));
        this.extraInfoLayout = ((LinearLayout) paramHasViews.internalFindViewById(R.id.mLinearLayoutExtraInfo));
        this.dateView = ((TextView) paramHasViews.internalFindViewById(R.id.mTextViewEvaluateDate));
        this.propertyView = ((TextView) paramHasViews.internalFindViewById(R.id.mTextViewItemProperty));
        this.dividerView = paramHasViews.internalFindViewById(R.id.mViewDivider);
        View localView1 = paramHasViews.internalFindViewById(R.id.mTextViewAllEvaluation);
        View localView2 = paramHasViews.internalFindViewById(R.id.mLayoutTitle);
        // Click listeners are set only for views that are present in the layout.
        if (localView1 != null) {
            localView1.setOnClickListener(new EvaluationViewClickListener(this));
        }
        if (localView2 != null) {
            localView2.setOnClickListener(new EvaluationViewSecondClickListener(this));
        }
        // Must run after imagesLayout is bound, because it reads that layout's children; bind()
        // relies on the resulting array.
        initImageViews();
    }
}
