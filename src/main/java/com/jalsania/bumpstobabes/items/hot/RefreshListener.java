/*
 * Pull gesture handler that reloads from the first page without the loading dialog, since the pull
 * view shows its own refreshing state.
 */
package com.jalsania.bumpstobabes.items.hot;

import com.jalsania.widgets.pulltorefresh.PullToRefreshView;

class RefreshListener
    implements PullToRefreshView.OnRefreshListener
{
    final HotItemsFragment fragment;

    RefreshListener(HotItemsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refresh(false);
    }
}
