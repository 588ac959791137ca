/*
 * Receives the address-list response for AddressPresenter.loadAddresses and hands either the
 * AddressBean or the error detail to the presenter's view. In both cases it then dismisses the
 * loading dialog that loadAddresses showed.
 */
package com.jalsania.bumpstobabes.user.address.manage;

import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.entity.net.AddressBean;
import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

class AddressListCallback extends NetResultHandler<AddressBean> {
    final AddressPresenter presenter;

    AddressListCallback(AddressPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onResultSuccess(Code code, Popup popup, AddressBean dataObject, Object extra) {
        handleSuccess(code, popup, dataObject, extra);
    }

    protected void handleSuccess(Code code, Popup popup, AddressBean addressBean, Object extra) {
        // The view call is skipped when the presenter has no view, but the dialog is still
        // dismissed on both paths.
        if (null != presenter.view) {
            presenter.view.onReqAddressSuccess(addressBean);
        }
        BaseActivity.requestDismissLoadingDialog();
    }

    @Override
    protected void onResultFailure(Code code, Popup popup, Object extra) {
        if (null != presenter.view) {
            // Only the code's detail text reaches the view.
            presenter.view.onReqAddressError(code.getDetail());
        }
        BaseActivity.requestDismissLoadingDialog();
    }
}
