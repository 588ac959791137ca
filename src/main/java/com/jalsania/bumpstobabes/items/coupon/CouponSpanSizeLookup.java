/*
 * Lets the grid ask the presenter for each position's span size. Content items take one of the two
 * columns; header and footer rows take both.
 */
package com.jalsania.bumpstobabes.items.coupon;

import android.support.v7.widget.GridLayoutManager;

class CouponSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final CouponItemsActivity mActivity;

    CouponSpanSizeLookup(CouponItemsActivity activity) {
        mActivity = activity;
    }

    @Override
    public int getSpanSize(int position) {
        return mActivity.mPresenter.spanSizeAt(position, mActivity.mAdapter);
    }
}
