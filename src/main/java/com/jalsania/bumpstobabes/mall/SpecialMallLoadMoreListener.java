/*
 * Connects the endless-scroll trigger to the activity's presenter. The base listener is built with
 * the given visibleThreshold, and when it calls onLoadMore the activity's mHasMore flag decides
 * whether a request is made.
 */
package com.jalsania.bumpstobabes.mall;

import com.jalsania.bumpstobabes.mall.presenter.SpecialMallPresenter;
import com.jalsania.bumpstobabes.widgets.EndlessScrollListener;

/**
 * Loads more items when the list is scrolled to the bottom.
 */
class SpecialMallLoadMoreListener extends EndlessScrollListener {

    final SpecialMallActivity activity;

    SpecialMallLoadMoreListener(SpecialMallActivity activity, int visibleThreshold) {
        super(visibleThreshold);
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // Setting ITEM_MORE before load() makes the presenter's switch take its load-more branch.
        if (activity.mHasMore) {
            activity.mSpecialMallPresenter.setState(SpecialMallPresenter.LoadState.ITEM_MORE);
            activity.mSpecialMallPresenter.load();
        }
    }
}
