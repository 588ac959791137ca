/*
 * Fetches the address list for an AddressView. loadAddresses shows the shared loading dialog and
 * issues a GET. Its AddressRequestCallback reports back to view and dismisses the dialog on both
 * success and failure.
 */
package com.jalsania.bumpstobabes.user.address;

import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.entity.net.AddressBean;
import com.jalsania.bumpstobabes.new_net.RequestClient;

public class AddressPresenter {
    AddressView view;

    public AddressPresenter(AddressView addressView) {
        view = addressView;
    }

    interface AddressView {
        void onReqAddressSuccess(AddressBean response);

        void onReqAddressError(String error);
    }

    public void loadAddresses() {
        BaseActivity.requestShowLoadingDialog();
        RequestClient.get("/a/user/address/v2.json", new AddressRequestCallback(this));
    }
}
