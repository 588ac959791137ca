package com.jalsania.bumpstobabes.brand;

import com.jalsania.widgets.pulltorefresh.PullToRefreshView;

/**
 * On pull-to-refresh, calls the presenter's refresh, which clears the list and reloads the brand
 * details and page one.
 */
class BrandRefreshListener implements PullToRefreshView.OnRefreshListener {
    final BrandDetailActivity activity;

    BrandRefreshListener(BrandDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.mBrandDetailPresenter.refresh();
    }
}
