/*
 * Reloads the address list when the pull-to-refresh view fires, using whatever presenter the
 * activity holds at that moment.
 */
package com.jalsania.bumpstobabes.user.address.manage;

import com.jalsania.widgets.pulltorefresh.PullToRefreshView;

/**
 * PullToRefresh监听用于刷新地址列表
 */
class AddressRefreshListener implements PullToRefreshView.OnRefreshListener {
    final ManageAddressActivity activity;

    AddressRefreshListener(ManageAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.mPresenter.loadAddresses();
    }
}
