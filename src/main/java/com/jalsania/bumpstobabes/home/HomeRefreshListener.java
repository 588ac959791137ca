/*
 * Pull-to-refresh listener for the home list. It forwards each refresh gesture to the fragment's
 * refresh method, always passing false.
 */
package com.jalsania.bumpstobabes.home;

import com.jalsania.widgets.pulltorefresh.PullToRefreshView;

class HomeRefreshListener implements PullToRefreshView.OnRefreshListener {

    final HomeFragment fragment;

    HomeRefreshListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refresh(false);
    }
}
