/*
 * Loads the next page of refund records when the endless-scroll listener reaches its threshold. It
 * asks for an indicator and does not refresh, so existing rows are kept.
 */
package com.jalsania.bumpstobabes.returngoods.money;

import com.jalsania.bumpstobabes.widgets.EndlessScrollListener;

class RefundScrollListener extends EndlessScrollListener {
    final RefundRecordsFragment fragment;

    RefundScrollListener(RefundRecordsFragment fragment, int threshold) {
        super(threshold);
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // isRefresh false keeps the list and pager, and showLoadingDialog true lets loadData pick
        // the footer spinner or the dialog.
        fragment.mRefundPresenter.loadData(false, true);
    }
}
