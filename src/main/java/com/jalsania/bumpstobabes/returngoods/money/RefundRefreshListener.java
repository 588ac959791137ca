/*
 * Reloads the refund list from the first page when pull-to-refresh fires, without the loading
 * dialog.
 */
package com.jalsania.bumpstobabes.returngoods.money;

import com.jalsania.widgets.pulltorefresh.PullToRefreshView;

class RefundRefreshListener implements PullToRefreshView.OnRefreshListener {
    final RefundRecordsFragment fragment;

    RefundRefreshListener(RefundRecordsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.mRefundPresenter.loadData(true, false);
    }
}
