/*
 * An AndroidAnnotations-style subclass that inflates item_home_new_product_item into itself,
 * copies its children into the inherited fields, and routes clicks on the root view to
 * startItemDetail through ItemClickListener. Each constructor registers this view on its own
 * notifier. onFinishInflate then inflates and notifies, which runs onViewChanged before the base
 * class finishes. build is the path for creating a tile in code: it calls onFinishInflate itself,
 * because no XML inflation would trigger it.
 */
package com.jalsania.bumpstobabes.home.view.recommend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.widgets.SellOutTipView;
import com.jalsania.bumpstobabes.widgets.XSelectNLabelsView;
import com.jalsania.widgets.image.BumpsImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomeNewProductItemView_
        extends HomeNewProductItemView
        implements HasViews, OnViewChangedListener {
    
    /**
     * Keeps the layout from being inflated, and the fields from being looked up, a second time if
     * onFinishInflate is called again.
     */
    private boolean alreadyInflated = false;
    
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    

    public HomeNewProductItemView_(Context context) {
        super(context);
        initViewChangedNotifier();
    }

    public HomeNewProductItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViewChangedNotifier();
    }

    public HomeNewProductItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViewChangedNotifier();
    }

    /**
     * Without this explicit onFinishInflate call, a tile made in code would have null child
     * fields, and bindItem would fail.
     */
    public static HomeNewProductItemView build(Context context) {
        HomeNewProductItemView_ instance = new HomeNewProductItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated) {
            alreadyInflated = true;
            // This view is passed as the root, so the layout's children attach directly under this
            // FrameLayout.
            inflate(getContext(), R.layout.item_home_new_product_item, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        // Runs only after the child fields have been assigned, so base-class finish logic sees
        // them in place.
        super.onFinishInflate();
    }

    /**
     * registerOnViewChangedListener registers with whichever notifier is current. This view's
     * notifier is made current just long enough to register, and then the previous one is
     * restored, so other views under construction keep their own notifier.
     */
    private void initViewChangedNotifier() {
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
        imageView = ((BumpsImageView) hasViews.internalFindViewById(R.id.mImageView));
        nameView = ((TextView) hasViews.internalFindViewById(R.id.mTextViewName));
        priceView = ((TextView) hasViews.internalFindViewById(R.id.mTextViewPrice));
        imageFrame = hasViews.internalFindViewById(R.id.mFrameLayoutImage);
        sellOutTipView = ((SellOutTipView) hasViews.internalFindViewById(R.id.mSellOutTipView));
        tagView = ((TextView) hasViews.internalFindViewById(R.id.mTextViewTag));
        mXSelectNLabelsView = ((XSelectNLabelsView) hasViews.internalFindViewById(R.id.mXSelectNLabelsView));
        View view_mViewRoot = hasViews.internalFindViewById(R.id.mViewRoot);
        // The click listener is attached only if the layout contains a root view with this id.
        if (view_mViewRoot!= null) {
            view_mViewRoot.setOnClickListener(new ItemClickListener(this));
        }
    }
}
