/*
 * Subclass of ItemBrandInfoView that builds its children from the view_detail_brand_info layout
 * and hands them to the parent's fields. Each constructor registers this view on its own
 * OnViewChangedNotifier. onFinishInflate then inflates the layout once and fires that notifier,
 * which calls onViewChanged to look up the child views by id and attach three click listeners. The
 * parent's fields stay null until onFinishInflate has run.
 */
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

public final class ItemBrandInfoView_
        extends ItemBrandInfoView
        implements HasViews, OnViewChangedListener {
    /**
     * Guards onFinishInflate so the layout is added only once; a second inflation would put a
     * duplicate set of children into this view.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public ItemBrandInfoView_(Context context) {
        super(context);
        init();
    }

    public ItemBrandInfoView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ItemBrandInfoView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public void onFinishInflate() {
        if (!this.inflated) {
            this.inflated = true;
            inflate(getContext(), R.layout.view_detail_brand_info, this);
            // Fires onViewChanged before super.onFinishInflate, so the fields are already assigned
            // when the parent's hook runs.
            this.notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init() {
        // Makes this view's notifier current only while registering, so the listener goes to
        // this.notifier, then restores the notifier that was current before.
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
        this.container = hasViews.internalFindViewById(R.id.mViewRoot);
        this.logoView = ((BumpsImageView) hasViews.internalFindViewById(R.id.mImageViewBrandLogo));
        this.nameView = ((TextView) hasViews.internalFindViewById(R.id.mTextViewBrandName));
        this.contentView = ((TextView) hasViews.internalFindViewById(R.id.mTextViewBrandContent));
        View brandIntroView = hasViews.internalFindViewById(R.id.mViewBrandIntro);
        View brandSummaryLayout = hasViews.internalFindViewById(R.id.mLayoutBrandSummaryInfo);
        // Each listener is attached only if its id exists in the inflated layout; a missing id
        // leaves that view without a click handler instead of throwing.
        if (brandIntroView != null) {
            brandIntroView.setOnClickListener(new BrandInfoFirstClickListener(this));
        }
        if (brandSummaryLayout != null) {
            brandSummaryLayout.setOnClickListener(new BrandInfoSecondClickListener(this));
        }
        if (this.contentView != null) {
            this.contentView.setOnClickListener(new BrandInfoThirdClickListener(this));
        }
    }
}
