/*
 * Endless-scroll listener that asks the presenter for the next page, without reset and with the
 * footer loader shown.
 */
package com.jalsania.bumpstobabes.user.collection;

import com.jalsania.bumpstobabes.widgets.EndlessScrollListener;

class PullRefreshListener extends EndlessScrollListener {

    final MyCollectionFragment fragment;

    PullRefreshListener(MyCollectionFragment fragment, int autoLoadPageCount) {
        super(autoLoadPageCount);
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // no paging while a pull-to-refresh or the edit mode is active
        if (!fragment.mPullToRefreshView.isRefreshing() && !fragment.mEditModePresenter.isEditMode()) {
            fragment.mPresenter.loadData(false, true);
        } else {
            // Clears the listener's loading flag so a later scroll can trigger paging again.
            setLoading(false);
        }

    }

}
