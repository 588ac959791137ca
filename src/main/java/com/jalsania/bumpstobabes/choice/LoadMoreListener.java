/*
 * Endless-scroll callback that asks the fragment for a further page, passing false then true to
 * thenQueryList.
 */
package com.jalsania.bumpstobabes.choice;

import com.jalsania.bumpstobabes.widgets.EndlessScrollListener;

class LoadMoreListener extends EndlessScrollListener {
    private final CarefullyChoosenFragment fragment;

    LoadMoreListener(CarefullyChoosenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // Skipped while a pull-to-refresh runs, so a load-more query never overlaps a refresh of
        // the list.
        if (!fragment.mPullToRefreshView.isRefreshing()) {
            fragment.thenQueryList(false, true);
        }
    }
}
