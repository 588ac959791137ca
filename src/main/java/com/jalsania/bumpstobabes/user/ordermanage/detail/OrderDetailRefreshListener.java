/*
 * Reloads the order detail whenever the user pulls to refresh, always passing false to the
 * activity's getOrderDetail.
 */
package com.jalsania.bumpstobabes.user.ordermanage.detail;

import com.jalsania.widgets.pulltorefresh.PullToRefreshView;

class OrderDetailRefreshListener implements PullToRefreshView.OnRefreshListener {
    final OrderDetailAcitivty activity;

    OrderDetailRefreshListener(OrderDetailAcitivty activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.getOrderDetail(false);
    }
}
