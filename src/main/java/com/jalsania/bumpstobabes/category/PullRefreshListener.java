/*
 * Pull-to-refresh handler that calls the fragment's refresh with false instead of the true used
 * for the first load; the fragment skips it once detached.
 */
package com.jalsania.bumpstobabes.category;

import com.jalsania.widgets.pulltorefresh.PullToRefreshView;

class PullRefreshListener implements PullToRefreshView.OnRefreshListener {
    final CategoryBrandFragment fragment;

    PullRefreshListener(CategoryBrandFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refresh(false);
    }
}
