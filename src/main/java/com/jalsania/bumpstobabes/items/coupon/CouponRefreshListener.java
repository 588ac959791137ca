/*
 * Forwards a pull-to-refresh gesture to the presenter's refresh, which reloads from the first page
 * without opening the loading dialog.
 */
package com.jalsania.bumpstobabes.items.coupon;

import com.jalsania.widgets.pulltorefresh.PullToRefreshView;

class CouponRefreshListener implements PullToRefreshView.OnRefreshListener {
    final CouponItemsActivity mActivity;

    CouponRefreshListener(CouponItemsActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onRefresh() {
        mActivity.mPresenter.refresh();
    }
}
