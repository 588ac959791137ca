/*
 * Turns a pull-to-refresh gesture into a reload: onRefresh calls loadCoupons on the fragment's
 * presenter, which shows the loading dialog and refetches the list.
 */
package com.jalsania.bumpstobabes.coupon;

import com.jalsania.widgets.pulltorefresh.PullToRefreshView;

class CouponListRefreshListener implements PullToRefreshView.OnRefreshListener {

    final CouponListFragment fragment;

    CouponListRefreshListener(CouponListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.mCouponListPresenter.loadCoupons();
    }
}
