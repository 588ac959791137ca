/*
 * Asks the presenter for the next page, with the indicator shown, when EndlessScrollListener
 * reports the list end within the threshold given at construction.
 */
package com.jalsania.bumpstobabes.items.recommend;

import com.jalsania.bumpstobabes.widgets.EndlessScrollListener;

class RecommendScrollListener extends EndlessScrollListener {
    final RecommendItemsFragment fragment;

    RecommendScrollListener(RecommendItemsFragment fragment, int bottomRefreshThreshold) {
        super(bottomRefreshThreshold);
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // Skipped while a pull refresh runs, since that reload clears the items and pager that a
        // later page would extend.
        if (!fragment.mPullToRefreshView.isRefreshing()) {
            fragment.mPresenter.load(false, true);
        }
    }
}
