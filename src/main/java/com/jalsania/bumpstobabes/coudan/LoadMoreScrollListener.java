/*
 * Requests the next page when the endless scroll listener reaches its threshold.
 */
package com.jalsania.bumpstobabes.coudan;

import com.jalsania.bumpstobabes.widgets.EndlessScrollListener;

class LoadMoreScrollListener extends EndlessScrollListener {
    final CoudanFragment fragment;

    LoadMoreScrollListener(CoudanFragment fragment, int visibleThreshold) {
        super(visibleThreshold);
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // No next page is started while a pull-to-refresh runs, because that refresh rewinds the
        // pager and clears the list.
        if (!fragment.mPullToRefreshView.isRefreshing()) {
            fragment.mPresenter.loadNextPage();
        }
    }
}
