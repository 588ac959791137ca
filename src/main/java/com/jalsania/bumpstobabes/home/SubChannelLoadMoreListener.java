/*
 * Endless-scroll listener for a sub-channel list. It asks the presenter for the next page, but not
 * while a pull-to-refresh is running.
 */
package com.jalsania.bumpstobabes.home;

import com.jalsania.bumpstobabes.widgets.EndlessScrollListener;

class SubChannelLoadMoreListener extends EndlessScrollListener {

    final SubChannelFragment fragment;

    SubChannelLoadMoreListener(SubChannelFragment fragment, int visibleThreshold) {
        super(visibleThreshold);
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        if (!fragment.mPullToRefreshView.isRefreshing()) {
            fragment.mPresenter.loadNextPage();
        }
    }
}
