/*
 * When EndlessScrollListener calls onLoadMore, asks the presenter for the next page, unless the
 * list's pull-to-refresh is already refreshing.
 */
package com.jalsania.bumpstobabes.user.ordermanage.list;

import com.jalsania.bumpstobabes.widgets.EndlessScrollListener;

class ScrollBottomRefreshListener extends EndlessScrollListener {
    final OrderListFragment fragment;

    ScrollBottomRefreshListener(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        if (!fragment.mPullToRefreshViewList.isRefreshing()) {
            fragment.mOrderListPresenter.loadMore();
        }
    }
}
