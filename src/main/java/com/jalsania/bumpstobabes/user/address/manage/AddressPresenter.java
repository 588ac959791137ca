/*
 * Sends the address-management requests on behalf of an AddressView. Each method shows the loading
 * dialog, then sends a request whose callback reports to the view field and dismisses the dialog.
 * The list is fetched through RequestClient, while set-default and delete go through BTNetService.
 */
package com.jalsania.bumpstobabes.user.address.manage;

import com.jalsania.android.networking.http.RequestParams;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.entity.Address;
import com.jalsania.bumpstobabes.entity.net.AddressBean;
import com.jalsania.bumpstobabes.net.BTNetService;
import com.jalsania.bumpstobabes.new_net.RequestClient;

public class AddressPresenter {
    /**
     * Read by every callback; it is only called when non-null.
     */
    AddressView view;

    public AddressPresenter(AddressView view) {
        this.view = view;
    }

    public void loadAddresses() {
        BaseActivity.requestShowLoadingDialog();
        RequestClient.get("/a/user/address/v2.json", new AddressListCallback(this));
    }

    public void setDefaultAddress(Address address) {
        // The address id goes both into the path and into the destId form parameter.
        String url = "/a/user/address/v2/" + address.id + "/set_default.json";
        RequestParams params = new RequestParams();
        params.put("destId", address.id);
        BaseActivity.requestShowLoadingDialog();
        BTNetService.post(url, params, new SetDefaultCallback(this));
    }

    public void deleteAddress(Address address) {
        String url = "/a/user/address/v2/" + address.id + "/del.json";
        BaseActivity.requestShowLoadingDialog();
        // Only the id in the path identifies the address; no form parameters are sent.
        BTNetService.post(url, new DeleteAddressCallback(this));
    }

    /**
     * Paired success and error callbacks for each of the three requests.
     */
    public interface AddressView {
        void onReqAddressSuccess(AddressBean addressBean);

        void onReqAddressError(String msg);

        void onUpdateDefaultAddressSuccess(AddressBean addressBean);

        void onUpdateDefaultAddressError(String msg);

        void onDeleteSuccess(AddressBean addressBean);

        void onDeleteError(String msg);
    }
}
