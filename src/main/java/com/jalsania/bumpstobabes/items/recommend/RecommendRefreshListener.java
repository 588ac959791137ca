/*
 * Turns a pull-to-refresh gesture into a first-page reload; false is passed because the pull view
 * already shows its own spinner.
 */
package com.jalsania.bumpstobabes.items.recommend;

import com.jalsania.widgets.pulltorefresh.PullToRefreshView;

class RecommendRefreshListener implements PullToRefreshView.OnRefreshListener {
    final RecommendItemsFragment fragment;

    RecommendRefreshListener(RecommendItemsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refresh(false);
    }
}
