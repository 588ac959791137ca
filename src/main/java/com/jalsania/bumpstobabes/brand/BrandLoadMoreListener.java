/*
 * When the list nears its end, asks the presenter for the next page. The request is skipped while
 * a pull-to-refresh is running, so the two loads do not overlap.
 */
package com.jalsania.bumpstobabes.brand;

import com.jalsania.bumpstobabes.widgets.EndlessScrollListener;

class BrandLoadMoreListener extends EndlessScrollListener {
    final BrandDetailActivity activity;

    BrandLoadMoreListener(BrandDetailActivity activity, int visibleThreshold) {
        super(visibleThreshold);
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        if (!activity.mPullToRefreshView.isRefreshing()) {
            activity.mBrandDetailPresenter.requestFirstPage();
        }
    }
}
