/*
 * Receives the guest cart that the server assembled for CartController.assembleCart and makes it
 * the current cart. On success, updateCartInfo keeps the bean, writes it to the disk cache and
 * asks CartManager to refresh, and only then is the optional listener told. On error, only the
 * listener is told, with the reply's detail text. Both paths dismiss the loading dialog last,
 * after assembleCart showed it.
 */
package com.jalsania.bumpstobabes.cart;

import com.jalsania.android.networking.BTMsg;
import com.jalsania.android.networking.NetResult;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.entity.net.cart.CartInfoBean;
import com.jalsania.bumpstobabes.net.SimpleNetHandler;

class CartAssembleHandler extends SimpleNetHandler<CartInfoBean> {
    final CartController controller;
    final CartManager.CartRefreshListener listener;

    CartAssembleHandler(CartController controller, CartManager.CartRefreshListener listener) {
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    public void onResultSuccess(NetResult netResult, BTMsg btMsg, CartInfoBean bean, Object identifier) {
        controller.updateCartInfo(bean);
        if (listener != null) {
            listener.onRefreshSuccess();
        }
        BaseActivity.requestDismissLoadingDialog();
    }

    @Override
    public void onResultError(NetResult netResult, BTMsg btMsg, Object identifier) {
        netResult.getDetail();
        if (listener != null) {
            listener.onRefreshError(netResult.getDetail());
        }
        BaseActivity.requestDismissLoadingDialog();
    }
}
