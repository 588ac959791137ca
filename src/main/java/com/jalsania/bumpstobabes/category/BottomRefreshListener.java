/*
 * Endless-scroll listener that asks the brand fragment's presenter for the next page, passing its
 * limit straight to EndlessScrollListener.
 */
package com.jalsania.bumpstobabes.category;

import com.jalsania.bumpstobabes.widgets.EndlessScrollListener;

/**
 * 到底部加载更多的监听器
 */
class BottomRefreshListener extends EndlessScrollListener {
    final CategoryBrandFragment fragment;
    BottomRefreshListener(CategoryBrandFragment fragment, int limit) {
        super(limit);
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // Skipped while a pull-to-refresh is running, so a reload and a next-page load are not
        // started together.
        if (!fragment.mPullToRefreshView.isRefreshing()) {
            fragment.mPresenter.loadMoreItems();
        }
    }
}
