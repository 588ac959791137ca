/*
 * Asks the fragment's recommend presenter for more items, passing false, whenever the
 * endless-scroll base class calls onLoadMore.
 */
package com.jalsania.bumpstobabes.user;

import com.jalsania.bumpstobabes.widgets.EndlessScrollListener;

class BottomRefreshListener extends EndlessScrollListener {

    final UserFragment fragment;

    BottomRefreshListener(UserFragment fragment, int visibleThreshold) {
        super(visibleThreshold);
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.mItemsPresenter.loadRecommend(false);
    }

}
