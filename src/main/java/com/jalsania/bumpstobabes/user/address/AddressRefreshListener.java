/*
 * Pull-to-refresh callback that reloads the address list through the activity's presenter. The
 * result comes back through onReqAddressSuccess or onReqAddressError.
 */
package com.jalsania.bumpstobabes.user.address;

import com.jalsania.widgets.pulltorefresh.PullToRefreshView;

class AddressRefreshListener implements PullToRefreshView.OnRefreshListener {
    final AddressActivity activity;

    AddressRefreshListener(AddressActivity addressActivity) {
        this.activity = addressActivity;
    }

    @Override
    public void onRefresh() {
        activity.mAddressPresenter.loadAddresses();
    }
}
