/*
 * Endless-scroll listener for the home list. It asks the fragment's presenter for the next page,
 * but not while a pull-to-refresh is running.
 */
package com.jalsania.bumpstobabes.home;

import com.jalsania.bumpstobabes.widgets.EndlessScrollListener;

class HomeLoadMoreListener extends EndlessScrollListener {

    final HomeFragment fragment;

    HomeLoadMoreListener(HomeFragment fragment, int visibleThreshold) {
        super(visibleThreshold);
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        if (!fragment.mPullToRefreshView.isRefreshing()) {
            fragment.mPresenter.loadMore();
        }
    }
}
