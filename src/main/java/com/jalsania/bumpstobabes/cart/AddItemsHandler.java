/*
 * Handles the reply to the batch add request that CartController.addItems sends, and dismisses its
 * loading dialog first in both outcomes. Only a logged-in user's cart is fetched again. For a
 * guest the returned bean is not applied to the local guest list, which differs from the
 * single-item handler. The optional callback then learns of success, or gets the reply's detail
 * text on failure.
 */
package com.jalsania.bumpstobabes.cart;

import com.jalsania.android.networking.BTMsg;
import com.jalsania.android.networking.NetResult;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.entity.net.cart.AddToCartBean;
import com.jalsania.bumpstobabes.net.SimpleNetHandler;
import com.jalsania.bumpstobabes.user.session.UserSession;

class AddItemsHandler extends SimpleNetHandler<AddToCartBean> {
    final CartController controller;
    final CartManager.CartOperationCallback addCallback;

    AddItemsHandler(CartController controller, CartManager.CartOperationCallback callback) {
        this.controller = controller;
        this.addCallback = callback;
    }

    @Override
    public void onResultSuccess(NetResult netResult, BTMsg btMsg, AddToCartBean bean, Object identifier) {
        BaseActivity.requestDismissLoadingDialog();
        if (UserSession.getInstance().isLoggedIn()) {
            controller.refreshCart(null);
        }

        if (addCallback != null) {
            addCallback.onSuccess();
        }
    }

    @Override
    public void onResultError(NetResult netResult, BTMsg btMsg, Object identifier) {
        BaseActivity.requestDismissLoadingDialog();
        if (addCallback != null) {
            addCallback.onFailure(netResult.getDetail());
        }
    }
}
