/*
 * Handles the set-default response by passing the returned AddressBean or the error detail to the
 * presenter's view. It then dismisses the loading dialog that setDefaultAddress showed.
 */
package com.jalsania.bumpstobabes.user.address.manage;

import com.jalsania.android.networking.BTMsg;
import com.jalsania.android.networking.NetResult;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.entity.net.AddressBean;
import com.jalsania.bumpstobabes.net.SimpleNetHandler;

class SetDefaultCallback extends SimpleNetHandler<AddressBean> {
    final AddressPresenter presenter;

    SetDefaultCallback(AddressPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResultSuccess(NetResult netResult, BTMsg msg, AddressBean bean, Object extra) {
        handleSuccess(netResult, msg, bean, extra);
    }

    public void handleSuccess(NetResult netResult, BTMsg msg, AddressBean bean, Object extra) {
        // Skips the view when the presenter has none; the dialog is dismissed either way.
        if (null != presenter.view) {
            presenter.view.onUpdateDefaultAddressSuccess(bean);
        }
        BaseActivity.requestDismissLoadingDialog();
    }

    @Override
    public void onResultError(NetResult netResult, BTMsg msg, Object extra) {
        if (null != presenter.view) {
            // Only the result's detail text reaches the view.
            presenter.view.onUpdateDefaultAddressError(netResult.getDetail());
        }
        BaseActivity.requestDismissLoadingDialog();
    }
}
