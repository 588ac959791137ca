/*
 * Header view subclass that inflates view_brand_detail_header into itself and binds the base
 * class's view fields and click listeners. create builds an instance and calls onFinishInflate
 * itself, since no layout inflater does so for a view made in code; alreadyInflated_ makes a
 * second call skip inflation. Binding goes through OnViewChangedNotifier: init_ registers this
 * view on its own notifier, and onFinishInflate fires it so onViewChanged looks the views up.
 */
package com.jalsania.bumpstobabes.brand;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.widgets.image.BumpsImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BrandDetailHeaderView_
        extends BrandDetailHeaderView
        implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public BrandDetailHeaderView_(Context context) {
        super(context);
        init_();
    }

    public BrandDetailHeaderView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public BrandDetailHeaderView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    private void init_() {
        // Swaps in this instance's notifier so the static register call attaches to it, then puts
        // the previous notifier back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static BrandDetailHeaderView create(Context context) {
        BrandDetailHeaderView_ instance = new BrandDetailHeaderView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflates into this view itself, so the looked-up ids are children of this instance.
            inflate(getContext(), R.layout.view_brand_detail_header, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null; click listeners below are set only
        // for views that were found.
        mImageViewExpanded = (ImageView) hasViews.internalFindViewById(R.id.mImageViewExpanded);
        mViewRoot = hasViews.internalFindViewById(R.id.mViewRoot);
        mImageViewBackground = (BumpsImageView) hasViews.internalFindViewById(R.id.mImageViewBackground);
        mImageViewBrandLogo = (BumpsImageView) hasViews.internalFindViewById(R.id.mImageViewBrandLogo);
        mTextViewBrandName = (TextView) hasViews.internalFindViewById(R.id.mTextViewBrandName);
        mImageViewNationalFlag = (BumpsImageView) hasViews.internalFindViewById(R.id.mImageViewNationalFlag);
        mTextViewCountryName = (TextView) hasViews.internalFindViewById(R.id.mTextViewCountryName);
        mButtonCollect = (Button) hasViews.internalFindViewById(R.id.mButtonCollect);
        mLayoutBrandIntro = hasViews.internalFindViewById(R.id.mLayoutBrandIntro);
        mTextViewBrandContent = (TextView) hasViews.internalFindViewById(R.id.mTextViewBrandContent);
        if (mImageViewExpanded != null) {
            mImageViewExpanded.setOnClickListener(new BrandHeaderClickListener(this));
        }
        if (mButtonCollect != null) {
            mButtonCollect.setOnClickListener(new BrandHeaderExpandClickListener(this));
        }
    }

}
