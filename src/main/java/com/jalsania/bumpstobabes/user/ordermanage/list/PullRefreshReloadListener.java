/*
 * Handles a pull on the empty view: the fragment first posts its tag-number event, then asks the
 * presenter to refresh with forReload false.
 */
package com.jalsania.bumpstobabes.user.ordermanage.list;

import com.jalsania.widgets.pulltorefresh.PullToRefreshView;

class PullRefreshReloadListener implements PullToRefreshView.OnRefreshListener {
    final OrderListFragment fragment;

    PullRefreshReloadListener(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.updateTagNumber();
        fragment.mOrderListPresenter.refresh(false);
    }
}
