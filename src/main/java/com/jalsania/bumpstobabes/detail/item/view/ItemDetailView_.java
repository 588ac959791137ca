/*
 * Inflates R.layout.view_item_detail into the view and assigns the parent's view fields by id.
 * Each constructor registers the instance with its own notifier. onFinishInflate inflates once and
 * fires that notifier, which calls onViewChanged. onViewChanged assigns the fields, attaches click
 * listeners to the property and parameter rows, and calls adjustHeaderImageHeight. For instances
 * made in code, build calls onFinishInflate itself.
 */
package com.jalsania.bumpstobabes.detail.item.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.guesslike.GuessLikeViewV2;
import com.jalsania.widgets.PullScrollView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ItemDetailView_ extends ItemDetailView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating twice when onFinishInflate is called both by build and by a layout
     * inflater.
     */
    private boolean _alreadyInflated_ = false;

    /**
     * Per-instance notifier; only this view is registered on it, so notifyViewChanged reaches only
     * this onViewChanged.
     */
    private final OnViewChangedNotifier _onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ItemDetailView_(Context context) {
        super(context);
        initViewVisibility();
    }

    public ItemDetailView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViewVisibility();
    }

    public ItemDetailView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViewVisibility();
    }

    /**
     * Calls onFinishInflate by hand, because no layout inflater does so for a view created in
     * code.
     */
    public static ItemDetailView build(Context context) {
        ItemDetailView_ view = new ItemDetailView_(context);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        if (!_alreadyInflated_) {
            _alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_item_detail, this);
            _onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * This private method does not override the parent's private method of the same name; the
     * constructors call this one. It swaps the static current notifier to this instance's
     * notifier, registers, then restores the previous notifier, so other views being constructed
     * register with their own.
     */
    private void initViewVisibility() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(_onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup gives null when the id is not in the inflated layout; only the two click
        // targets below are null-checked.
        animationView = ((ItemDetailAnimationView) hasViews.internalFindViewById(R.id.mItemDetailAnimationView));
        webContainerView = ((ItemDetailWebContainerView) hasViews.internalFindViewById(R.id.mItemDetailWebContainerView));
        scrollView = ((PullScrollView) hasViews.internalFindViewById(R.id.mPullScrollView));
        propertyView = ((ItemPropertyView) hasViews.internalFindViewById(R.id.mItemPropertyView));
        tailTextView = ((TextView) hasViews.internalFindViewById(R.id.mTextViewMore));
        brandInfoView = ((ItemBrandInfoView) hasViews.internalFindViewById(R.id.mItemBrandInfoView));
        combinationBuyView = ((CombinationBuyView) hasViews.internalFindViewById(R.id.mCombinationBuyView));
        goodsImagesView = ((GoodsImagesView) hasViews.internalFindViewById(R.id.mGoodsImagesView));
        basicInfoView = ((ItemBasicInfoView) hasViews.internalFindViewById(R.id.mItemBasicInfoView));
        serviceTagView = ((ItemServiceTagView) hasViews.internalFindViewById(R.id.mItemServiceTagView));
        recommendView = ((ItemRecommendView) hasViews.internalFindViewById(R.id.mItemRecommendView));
        serviceView = ((ItemServiceView) hasViews.internalFindViewById(R.id.mItemServiceView));
        descriptionView = ((ItemDescriptionView) hasViews.internalFindViewById(R.id.mItemDescriptionView));
        guessLikeView = ((GuessLikeViewV2) hasViews.internalFindViewById(R.id.mGuessLikeViewV2));
        parameterLayout = hasViews.internalFindViewById(R.id.mLayoutParameter);
        discountView = ((ItemDiscountView) hasViews.internalFindViewById(R.id.mItemDiscountView));
        bonusPointView = ((ItemBonusPointView) hasViews.internalFindViewById(R.id.mItemBonusPointView));
        dayDayGrabView = ((ItemDayDayGrabView) hasViews.internalFindViewById(R.id.mItemDayDayGrabView));
        evaluationView = ((ItemDetailEvaluationView) hasViews.internalFindViewById(R.id.mItemEvaluationView));
        suitableAndNotView = ((ItemSuitableAndNotView) hasViews.internalFindViewById(R.id.mItemSuitableAndNotView));
        if (propertyView!= null) {
            propertyView.setOnClickListener(new ItemDetailBasicClickListener(this));
        }
        if (parameterLayout!= null) {
            parameterLayout.setOnClickListener(new ItemDetailSecondClickListener(this));
        }
        // Must come after every assignment above, because it dereferences the section fields and
        // wires animationView.
        adjustHeaderImageHeight();
    }

}
