/*
 * Asks the presenter for the next page when the endless-scroll base class reports the end of the
 * list. It skips the call while a request is in flight or before a presenter exists.
 */
package com.jalsania.bumpstobabes.home.act;

import com.jalsania.bumpstobabes.widgets.EndlessScrollListener;

class LoadMoreListener extends EndlessScrollListener {
    final HomeActFragment mFragment;

    LoadMoreListener(HomeActFragment fragment, int visibleThreshold) {
        super(visibleThreshold);
        mFragment = fragment;
    }

    @Override
    public void onLoadMore() {
        if (mFragment.mPresenter != null
                && !mFragment.mPresenter.isLoading()) {
            mFragment.mPresenter.loadMore();
        }
    }
}
