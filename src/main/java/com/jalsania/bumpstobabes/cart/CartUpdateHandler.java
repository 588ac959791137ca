/*
 * Receives the cart returned for CartController.updateItems. On success the bean replaces the
 * current cart through updateCartInfo, CartManager refreshes, and then the optional listener is
 * told. On error, only the listener gets the reply's detail text, and the cart is left unchanged.
 * Both paths end by dismissing the loading dialog that updateItems showed.
 */
package com.jalsania.bumpstobabes.cart;

import com.jalsania.android.networking.BTMsg;
import com.jalsania.android.networking.NetResult;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.entity.net.cart.CartInfoBean;
import com.jalsania.bumpstobabes.net.SimpleNetHandler;

/**
 * 请求购物车内容的回调
 */
class CartUpdateHandler extends SimpleNetHandler<CartInfoBean> {
    final CartController controller;
    final CartManager.CartRefreshListener listener;

    CartUpdateHandler(CartController controller, CartManager.CartRefreshListener listener) {
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    public void onResultSuccess(NetResult netResult, BTMsg btMsg, CartInfoBean bean, Object identifier) {
        controller.updateCartInfo(bean);
        CartManager.getInstance().refreshAll();
        if (listener != null) {
            listener.onRefreshSuccess();
        }
        BaseActivity.requestDismissLoadingDialog();
    }

    @Override
    public void onResultError(NetResult netResult, BTMsg btMsg, Object identifier) {
        if (listener != null) {
            listener.onRefreshError(netResult.getDetail());
        }
        BaseActivity.requestDismissLoadingDialog();
    }
}
