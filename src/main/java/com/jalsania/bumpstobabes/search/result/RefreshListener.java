/*
 * Hands a pull-to-refresh gesture on the result list straight to the presenter's refresh, keeping
 * no state of its own.
 */
package com.jalsania.bumpstobabes.search.result;

import com.jalsania.widgets.pulltorefresh.PullToRefreshView;

class RefreshListener implements PullToRefreshView.OnRefreshListener {

    final SearchResultFragment fragment;

    RefreshListener(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.mPresenter.refresh();
    }
}
