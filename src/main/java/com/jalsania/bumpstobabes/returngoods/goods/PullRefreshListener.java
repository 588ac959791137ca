/*
 * Turns a pull-to-refresh gesture into a reload that clears the list and resets the pager, passing
 * false so no loading dialog covers the pull indicator.
 */
package com.jalsania.bumpstobabes.returngoods.goods;

import com.jalsania.widgets.pulltorefresh.PullToRefreshView;

class PullRefreshListener implements PullToRefreshView.OnRefreshListener {

    final ReturnGoodsFragment fragment;

    PullRefreshListener(final ReturnGoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refresh(false);
    }
}
