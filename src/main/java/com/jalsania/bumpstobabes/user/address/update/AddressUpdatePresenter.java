/*
 * Sends add and modify requests for a shipping address and routes the replies back through
 * AddressUpdateCallback. Both calls show the loading dialog, build the same form parameters from
 * the Address, and post them with a handler. AddAddressNetHandler or ModifyAddressNetHandler later
 * calls the matching callback method and dismisses the dialog.
 */
package com.jalsania.bumpstobabes.user.address.update;

import com.jalsania.android.networking.http.RequestParams;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.entity.Address;
import com.jalsania.bumpstobabes.entity.net.AddressBean;
import com.jalsania.bumpstobabes.net.BTNetService;

public class AddressUpdatePresenter {
    AddressUpdateCallback callback;

    public AddressUpdatePresenter(AddressUpdateCallback callback) {
        this.callback = callback;
    }

    public void addAddress(Address address) {
        // A null address sends nothing and shows no dialog, so no callback method is called
        // either.
        if (address != null) {
            BaseActivity.requestShowLoadingDialog();
            BTNetService.post("/a/user/address/v2.json", buildParams(address), new AddAddressNetHandler(this));
        }
    }

    public void modifyAddress(Address address) {
        if (address != null) {
            BaseActivity.requestShowLoadingDialog();
            RequestParams requestParams = buildParams(address);
            // The id goes into the path as well as the parameters; for example, id 17 posts to
            // /a/user/address/v2/17/mod.json.
            BTNetService.post("/a/user/address/v2/" + address.id + "/mod.json", requestParams, new ModifyAddressNetHandler(this));
        }
    }

    private RequestParams buildParams(Address address) {
        RequestParams requestParams = new RequestParams();
        // Any exception while filling the parameters is caught and ignored, so the request carries
        // whichever fields were put before it.
        try {
            requestParams.put("consigneeName", address.name);
            requestParams.put("areaCode", address.areaCode);
            requestParams.put("detailedAddress", address.addressDetail);
            requestParams.put("phoneNo", address.phoneNo);
            requestParams.put("addressId", address.id);
        } catch (Exception e) {
        }
        return requestParams;
    }

    /**
     * Implemented by the screen; the net handlers call the success methods with the server's
     * AddressBean and the error methods with the NetResult detail text.
     */
    public static interface AddressUpdateCallback {
        void onAddAddressSuccess(AddressBean addressBean);
        void onAddAddressError(String errorMessage);
        void onModifyAddressSuccess(AddressBean address);
        void onModifyAddressError(String errorMessage);
    }
}
