/*
 * Receives the logged-in cart requested by CartController.fetchCart. On success the bean goes
 * through updateCartInfo, which caches it and refreshes the views, and then the optional listener
 * is told. A null bean also goes through updateCartInfo and so clears the cart. On error, only the
 * listener is told, with the reply's detail text, and cartInfo keeps its old value.
 */
package com.jalsania.bumpstobabes.cart;

import com.jalsania.android.networking.BTMsg;
import com.jalsania.android.networking.NetResult;
import com.jalsania.bumpstobabes.entity.net.cart.CartInfoBean;
import com.jalsania.bumpstobabes.net.SimpleNetHandler;

class CartLoadHandler extends SimpleNetHandler<CartInfoBean> {
    final CartController controller;
    final CartManager.CartRefreshListener listener;

    CartLoadHandler(CartController controller, CartManager.CartRefreshListener listener) {
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    public void onResultSuccess(NetResult netResult, BTMsg btMsg, CartInfoBean bean, Object identifier) {
        if (bean != null) {
            controller.cartInfo = bean;
        }
        controller.updateCartInfo(bean);
        if (listener != null) {
            listener.onRefreshSuccess();
        }
    }

    @Override
    public void onResultError(NetResult netResult, BTMsg btMsg, Object identifier) {
        if (listener != null) {
            listener.onRefreshError(netResult.getDetail());
        }
    }
}
