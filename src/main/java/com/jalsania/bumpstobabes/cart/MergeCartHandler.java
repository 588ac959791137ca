/*
 * Finishes the merge that CartController.mergeCart starts. Once the server accepts the guest
 * items, the local guest list is emptied so a later mergeCart won't send them again, and the cart
 * is fetched again. A failed merge is ignored and leaves the guest list as it was.
 */
package com.jalsania.bumpstobabes.cart;

import com.jalsania.android.networking.BTMsg;
import com.jalsania.android.networking.NetBean;
import com.jalsania.android.networking.NetResult;
import com.jalsania.bumpstobabes.net.SimpleNetHandler;

class MergeCartHandler extends SimpleNetHandler<NetBean> {
    final CartController controller;

    MergeCartHandler(CartController controller) {
        this.controller = controller;
    }

    @Override
    public void onResultSuccess(NetResult netResult, BTMsg btMsg, NetBean bean, Object identifier) {
        controller.unLoginHelper.cleanAll();
        controller.refreshCart(null);
    }

    @Override
    public void onResultError(NetResult netResult, BTMsg btMsg, Object identifier) {
    }
}
