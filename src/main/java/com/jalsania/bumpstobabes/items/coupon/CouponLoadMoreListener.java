/*
 * Continues paging when the endless scroll listener reports that the end of the list is near. It
 * skips the request while a pull-to-refresh is running.
 */
package com.jalsania.bumpstobabes.items.coupon;

import com.jalsania.bumpstobabes.widgets.EndlessScrollListener;

class CouponLoadMoreListener extends EndlessScrollListener {
    final CouponItemsActivity mActivity;

    CouponLoadMoreListener(CouponItemsActivity activity, int offset) {
        super(offset);
        mActivity = activity;
    }

    @Override
    public void onLoadMore() {
        if(!mActivity.mPullToRefreshView.isRefreshing()){
            // resumeLoading fills the offset from the pager without resetting it, so the next page
            // is appended.
            mActivity.mPresenter.resumeLoading();
        }
    }
}
