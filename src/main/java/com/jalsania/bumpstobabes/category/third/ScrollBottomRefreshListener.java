/*
 * Loads more data when the list nears its end, using the threshold given to EndlessScrollListener,
 * by calling the presenter's applyFilter. It skips this while a pull-to-refresh is in progress.
 */
package com.jalsania.bumpstobabes.category.third;

import com.jalsania.bumpstobabes.widgets.EndlessScrollListener;

class ScrollBottomRefreshListener extends EndlessScrollListener {

    final ThirdCategoryFragment fragment;

    ScrollBottomRefreshListener(ThirdCategoryFragment fragment, int visibleThreshold) {
        super(visibleThreshold);
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        if (!fragment.mPullToRefreshView.isRefreshing()) {
            fragment.mPresenter.applyFilter();
        }
    }

}
