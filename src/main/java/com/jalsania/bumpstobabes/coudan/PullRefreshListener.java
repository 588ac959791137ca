/*
 * A pull-to-refresh asks the presenter to reload from the first page, keeping the filter and
 * showing no extra loading indicator.
 */
package com.jalsania.bumpstobabes.coudan;

import com.jalsania.widgets.pulltorefresh.PullToRefreshView;

class PullRefreshListener implements PullToRefreshView.OnRefreshListener {
    final CoudanFragment fragment;

    PullRefreshListener(CoudanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.mPresenter.refreshData();
    }
}
