/*
 * Endless-scroll hook for the result list: once EndlessScrollListener's visible threshold is
 * reached, it calls the presenter's restoreFilter unless a pull-to-refresh is already running.
 */
package com.jalsania.bumpstobabes.search.result;

import com.jalsania.bumpstobabes.widgets.EndlessScrollListener;

class LoadMoreListener extends EndlessScrollListener {
    final SearchResultFragment fragment;

    LoadMoreListener(SearchResultFragment fragment, int visibleThreshold) {
        super(visibleThreshold);
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        if (!fragment.mPullToRefreshView.isRefreshing()) {
            fragment.mPresenter.restoreFilter();
        }
    }
}
