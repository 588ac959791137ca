/*
 * On pull-to-refresh, asks for the category's operating groups again and then refreshes the item
 * list through the presenter, so both parts of the page are requested anew.
 */
package com.jalsania.bumpstobabes.category.third;

import com.jalsania.widgets.pulltorefresh.PullToRefreshView;

class PullRefreshListener implements PullToRefreshView.OnRefreshListener {

    final ThirdCategoryFragment fragment;

    PullRefreshListener(ThirdCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.mOperatingPresenter.loadOperatings(fragment.categoryId);
        fragment.mPresenter.refresh();
    }

}
