/*
 * Connects the coupon screen's filter bar to its presenter. A sort choice is stored and the list
 * is reloaded; the filter button opens SiftActivity.
 */
package com.jalsania.bumpstobabes.items.coupon;

import com.jalsania.bumpstobabes.filter.v2.SiftActivity;
import com.jalsania.bumpstobabes.filter.view.FilterView;

class CouponFilterListener implements FilterView.OnFilterItemClickedListener {
    final CouponItemsActivity mActivity;

    CouponFilterListener(CouponItemsActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onFilterItemSelectedClicked(FilterView.FilterItem item) {
        mActivity.mPresenter.setSortOption(item.getValue());
        // loadMore resets paging, so the list restarts from the first page under the new sort.
        mActivity.mPresenter.loadMore();
    }

    @Override
    public void onFilterClicked() {
        // Request code 12 must match the check in CouponItemsActivity.onActivityResult, or the
        // chosen filter is never applied.
        SiftActivity.openForResult(mActivity, mActivity.mPresenter.getFilterEntity(), 12);
    }
}
