/*
 * Applies the cart that CartController.modifyItem gets back. For a guest, the local item list is
 * first replaced with the returned pay units, so later assemble requests send the modified items.
 * In both login states the cart is then stored through updateCartInfo and CartManager is asked to
 * refresh. Errors are ignored, and the previous cart stays in place.
 */
package com.jalsania.bumpstobabes.cart;

import com.jalsania.android.networking.BTMsg;
import com.jalsania.android.networking.NetResult;
import com.jalsania.bumpstobabes.entity.net.cart.CartInfoBean;
import com.jalsania.bumpstobabes.net.SimpleNetHandler;
import com.jalsania.bumpstobabes.user.session.UserSession;

class CartModifyHandler extends SimpleNetHandler<CartInfoBean> {
    final CartController controller;

    CartModifyHandler(CartController controller) {
        this.controller = controller;
    }

    @Override
    public void onResultSuccess(NetResult netResult, BTMsg btMsg, CartInfoBean bean, Object identifier) {
        if (UserSession.getInstance().isLoggedIn()) {
            controller.updateCartInfo(bean);
            CartManager.getInstance().refreshAll();
        } else {
            controller.unLoginHelper.updateAll(bean.payUnits);
            controller.updateCartInfo(bean);
            CartManager.getInstance().refreshAll();
        }
    }

    @Override
    public void onResultError(NetResult netResult, BTMsg btMsg, Object identifier) {
    }
}
