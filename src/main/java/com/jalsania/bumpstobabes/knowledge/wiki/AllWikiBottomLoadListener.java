/*
 * Endless-scroll hook that asks the presenter for the next page with no reset and no loading
 * dialog. It is skipped while a pull-to-refresh is in progress.
 */
package com.jalsania.bumpstobabes.knowledge.wiki;

import com.jalsania.bumpstobabes.widgets.EndlessScrollListener;

class AllWikiBottomLoadListener extends EndlessScrollListener {

    final AllWikiActivity activity;

    AllWikiBottomLoadListener(AllWikiActivity activity, int visibleAhead) {
        super(visibleAhead);
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        if (!activity.mPullToRefreshView.isRefreshing()) {
            activity.mPresenter.loadData(false, false);
        }
    }
}
