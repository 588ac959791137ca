/*
 * Loads the next page when the list nears its bottom, but skips this while a pull-to-refresh is
 * running so the two loads do not overlap; loadData(false, true) keeps the current items and shows
 * a progress indicator.
 */
package com.jalsania.bumpstobabes.returngoods.goods;

import com.jalsania.bumpstobabes.widgets.EndlessScrollListener;

class ScrollBottomRefreshListener extends EndlessScrollListener {

    final ReturnGoodsFragment fragment;

    ScrollBottomRefreshListener(final ReturnGoodsFragment fragment, int threshold) {
        super(threshold);
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        if (!fragment.mPullToRefreshView.isRefreshing()) {
            fragment.mPresenter.loadData(false, true);
        }
    }
}
