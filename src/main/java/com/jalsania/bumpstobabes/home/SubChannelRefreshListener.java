/*
 * Pull-to-refresh listener for a sub-channel list. It answers each refresh gesture by calling the
 * presenter's reset.
 */
package com.jalsania.bumpstobabes.home;

import com.jalsania.widgets.pulltorefresh.PullToRefreshView;

class SubChannelRefreshListener implements PullToRefreshView.OnRefreshListener {

    final SubChannelFragment fragment;

    SubChannelRefreshListener(SubChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {

        fragment.mPresenter.reset();

    }
}
