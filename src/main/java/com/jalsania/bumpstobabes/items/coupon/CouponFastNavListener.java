/*
 * Handles a click on the fast-navigate button by jumping the coupon item list straight back to
 * position 0, without a smooth scroll.
 */
package com.jalsania.bumpstobabes.items.coupon;

import com.jalsania.bumpstobabes.widgets.FastNavigateButton;

class CouponFastNavListener implements FastNavigateButton.OnFastNavigateClickListener {
    final CouponItemsActivity mActivity;

    CouponFastNavListener(CouponItemsActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onFastNavigateClick() {
        mActivity.mRecyclerView.scrollToPosition(0);
    }
}
