/*
 * Binds CartFragment's view fields and click listeners through the AndroidAnnotations view-change
 * notifier, inflating fragment_cart when the parent class returns no view. During onCreate it
 * swaps in its own notifier so that init_ registers this instance as the listener. onViewCreated
 * then fires onViewChanged, which looks up each view, attaches listeners and finally calls
 * initCart. onDestroyView sets every bound field back to null, and Builder creates instances
 * carrying the builder's arguments.
 */
package com.jalsania.bumpstobabes.cart;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.widgets.FastNavigateButton;
import com.jalsania.widgets.pulltorefresh.PullToRefreshView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CartFragment_
        extends CartFragment
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is a shared static slot, so it is swapped in only for init_ and the parent
        // onCreate, and the previous one is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, when there is no content view.
        return contentView_ == null ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating fragment_cart when the parent class supplies no view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_cart, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these fields lets the destroyed view hierarchy be freed while the fragment
        // lives on.
        contentView_ = null;
        mImageViewBack = null;
        mTextViewRight = null;
        mPullToRefreshView = null;
        mRecyclerView = null;
        mTextViewTitle = null;
        mLayoutLogin = null;
        mLogin = null;
        mViewMask = null;
        mFastNavigateButton = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super so the view exists; this triggers onViewChanged and so initCart.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static CartFragment_.Builder builder() {
        return new CartFragment_.Builder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mImageViewBack = ((ImageView) hasViews.internalFindViewById(R.id.mImageViewBack));
        mTextViewRight = ((TextView) hasViews.internalFindViewById(R.id.mTextViewRight));
        mPullToRefreshView = ((PullToRefreshView) hasViews.internalFindViewById(R.id.mPullToRefreshView));
        mRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.mRecyclerView));
        mTextViewTitle = ((TextView) hasViews.internalFindViewById(R.id.mTextViewTitle));
        mLayoutLogin = ((LinearLayout) hasViews.internalFindViewById(R.id.mLayoutLogin));
        mLogin = ((TextView) hasViews.internalFindViewById(R.id.mLogin));
        // The mask is kept as a plain View, so no cast is needed.
        mViewMask = hasViews.internalFindViewById(R.id.mViewMask);
        mFastNavigateButton = ((FastNavigateButton) hasViews.internalFindViewById(R.id.mFastNavigateButton));
        View view_cartCoupon = hasViews.internalFindViewById(R.id.mLayoutCoupon);
        // Each listener is set only if its view is found. The coupon layout is looked up only to
        // attach its click listener.
        if (view_cartCoupon != null) {
            view_cartCoupon.setOnClickListener(new CartFragmentClickListener(this));
        }
        if (mLogin != null) {
            mLogin.setOnClickListener(new CartFragmentSecondClickListener(this));
        }
        if (mImageViewBack != null) {
            mImageViewBack.setOnClickListener(new CartFragmentThirdClickListener(this));
        }
        if (mTextViewRight != null) {
            mTextViewRight.setOnClickListener(new CartEditClickListener(this));
        }
        // Called last because it uses the fields bound above.
        initCart();
    }

    public static class Builder extends FragmentBuilder {
        @Override
        public Object build() {
            return create();
        }

        public CartFragment create() {
            CartFragment_ fragment_ = new CartFragment_();
            // args is the argument bundle gathered by FragmentBuilder.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
