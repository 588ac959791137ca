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

    public static HomeNewProductItemView build(Context context) {
        HomeNewProductItemView_ instance = new HomeNewProductItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated) {
            alreadyInflated = true;
            inflate(getContext(), R.layout.item_home_new_product_item, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void initViewChangedNotifier() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        imageView = ((BumpsImageView) hasViews.findViewById(R.id.mImageView));
        nameView = ((TextView) hasViews.findViewById(R.id.mTextViewName));
        priceView = ((TextView) hasViews.findViewById(R.id.mTextViewPrice));
        imageFrame = hasViews.findViewById(R.id.mFrameLayoutImage);
        sellOutTipView = ((SellOutTipView) hasViews.findViewById(R.id.mSellOutTipView));
        tagView = ((TextView) hasViews.findViewById(R.id.mTextViewTag));
        mXSelectNLabelsView = ((XSelectNLabelsView) hasViews.findViewById(R.id.mXSelectNLabelsView));
        View view_mViewRoot = hasViews.findViewById(R.id.mViewRoot);
        if (view_mViewRoot!= null) {
            view_mViewRoot.setOnClickListener(new ItemClickListener(this));
        }
    }
}
