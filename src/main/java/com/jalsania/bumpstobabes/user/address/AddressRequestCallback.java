/*
 * Network result handler for the address request. On success it passes the AddressBean to the
 * presenter's view; on failure it passes the error code's detail text. Either way, the loading
 * dialog opened by loadAddresses is dismissed afterwards.
 */
package com.jalsania.bumpstobabes.user.address;

import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.entity.net.AddressBean;
import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

class AddressRequestCallback extends NetResultHandler<AddressBean> {
    final AddressPresenter presenter;

    AddressRequestCallback(AddressPresenter addressPresenter) {
        this.presenter = addressPresenter;
    }


    @Override
    protected void onResultSuccess(Code code, Popup popup, AddressBean data, Object extra) {
        handleAddressSuccess(code, popup, data, extra);
    }

    protected void handleAddressSuccess(Code code, Popup popup, AddressBean data, Object extra) {
        // If the view is null the result is dropped, but the dialog is still dismissed below.
        if (presenter.view != null) {
            presenter.view.onReqAddressSuccess(data);

        }
        BaseActivity.requestDismissLoadingDialog();
    }

    @Override
    protected void onResultFailure(Code code, Popup popup, Object extra) {
        if (presenter.view != null) {
            presenter.view.onReqAddressError(code.getDetail());
        }
        BaseActivity.requestDismissLoadingDialog();
    }
}
