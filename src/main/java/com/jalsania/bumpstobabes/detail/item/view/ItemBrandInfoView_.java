package com.jalsania.bumpstobabes.detail.item.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.widgets.image.BumpsImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that inflates R.layout.view_detail_brand_info into itself, then binds the parent's view
 * fields and click listeners once those children exist.
 */
public final class ItemBrandInfoView_
        extends ItemBrandInfoView
        implements HasViews, OnViewChangedListener {
    private boolean inflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public ItemBrandInfoView_(Context paramContext) {
        super(paramContext);
        init();
    }

    public ItemBrandInfoView_(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        init();
    }

    public ItemBrandInfoView_(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        init();
    }

    @Override
    public void onFinishInflate() {
        // The flag stops the layout from being inflated a second time if onFinishInflate runs
        // again, which would add duplicate children.
        if (!this.inflated) {
            this.inflated = true;
            inflate(getContext(), R.layout.view_detail_brand_info, this);
            this.notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init() {
        // Swaps in this view's own notifier so the registration below lands on it, then restores
        // the previous one so other views are not rebound.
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
        this.container = ((View) paramHasViews.internalFindViewById(R.id.mViewRoot));
        this.logoView = ((BumpsImageView) paramHasViews.internalFindViewById(R.id.mImageViewBrandLogo));
        this.nameView = ((TextView) paramHasViews.internalFindViewById(R.id.mTextViewBrandName));
        this.contentView = ((TextView) paramHasViews.internalFindViewById(R.id.mTextViewBrandContent));
        View localView1 = paramHasViews.internalFindViewById(R.id.mViewBrandIntro);
        View localView2 = paramHasViews.internalFindViewById(R.id.mLayoutBrandSummaryInfo);
        // Each listener is attached only when that id exists in the inflated layout; a missing
        // view is left without a listener instead of failing.
        if (localView1 != null) {
            localView1.setOnClickListener(new BrandInfoFirstClickListener(this));
        }
        if (localView2 != null) {
            localView2.setOnClickListener(new BrandInfoSecondClickListener(this));
        }
        if (this.contentView != null) {
            this.contentView.setOnClickListener(new BrandInfoThirdClickListener(this));
        }
    }
}
