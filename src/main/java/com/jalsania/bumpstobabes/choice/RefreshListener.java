/*
 * Pull-to-refresh callback that starts a refreshing query on the fragment with no loading dialog.
 */
package com.jalsania.bumpstobabes.choice;

import com.jalsania.widgets.pulltorefresh.PullToRefreshView;

class RefreshListener implements PullToRefreshView.OnRefreshListener {
    private final CarefullyChoosenFragment fragment;

    RefreshListener(CarefullyChoosenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        boolean isRefresh = true;
        boolean isShowDialog = false;
        fragment.thenQueryList(isRefresh, isShowDialog);
    }
}
