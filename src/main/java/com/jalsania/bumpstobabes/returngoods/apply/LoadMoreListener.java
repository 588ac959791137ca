/*
 * A scroll listener that asks the fragment's presenter for the next page when
 * EndlessScrollListener calls onLoadMore, through the package-private mPresenter field.
 */
package com.jalsania.bumpstobabes.returngoods.apply;

import com.jalsania.bumpstobabes.widgets.EndlessScrollListener;

class LoadMoreListener extends EndlessScrollListener {
    final ApplyReturnListFragment fragment;

    LoadMoreListener(ApplyReturnListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.mPresenter.loadNextPage();
    }
}
