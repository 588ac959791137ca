/*
 * Receives the reply to the modify-address request that AddressUpdatePresenter.modifyAddress
 * posts. It reports success or error to the presenter's callback, then closes the loading dialog
 * that modifyAddress opened before posting.
 */
package com.jalsania.bumpstobabes.user.address.update;

import com.jalsania.android.networking.BTMsg;
import com.jalsania.android.networking.NetResult;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.entity.net.AddressBean;
import com.jalsania.bumpstobabes.net.SimpleNetHandler;

class ModifyAddressNetHandler extends SimpleNetHandler<AddressBean> {
    final AddressUpdatePresenter presenter;

    ModifyAddressNetHandler(AddressUpdatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResultSuccess(NetResult netResult, BTMsg msg, AddressBean addressBean, Object o) {
        handleModifySuccess(netResult, msg, addressBean, o);
    }

    public void handleModifySuccess(NetResult netResult, BTMsg msg, AddressBean address, Object obj) {
        // The callback field may be null, so it is checked here; the dialog below is dismissed
        // either way.
        if (presenter.callback != null) {
            presenter.callback.onModifyAddressSuccess(address);
        }
        BaseActivity.requestDismissLoadingDialog();
    }

    @Override
    public void onResultError(NetResult netResult, BTMsg msg, Object o) {
        if (presenter.callback != null) {
            presenter.callback.onModifyAddressError(netResult.getDetail());
        }
        // Dismissal runs on both the success and the error path, matching the show call made
        // before the post.
        BaseActivity.requestDismissLoadingDialog();
    }
}
