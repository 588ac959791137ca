/*
 * Handles the reply to the single-item add request that CartController.addItem sends. Both
 * outcomes first dismiss the loading dialog that addItem showed. On success, a logged-in user's
 * cart is fetched again from the server, and a guest cart is updated from the returned bean. After
 * that, the optional callback learns the result, or gets the reply's detail text on failure.
 */
package com.jalsania.bumpstobabes.cart;

import com.jalsania.android.networking.BTMsg;
import com.jalsania.android.networking.NetResult;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.entity.net.cart.AddToCartBean;
import com.jalsania.bumpstobabes.net.SimpleNetHandler;
import com.jalsania.bumpstobabes.user.session.UserSession;

class AddItemHandler extends SimpleNetHandler<AddToCartBean> {
    final CartController controller;
    final CartManager.CartOperationCallback addCallback;

    AddItemHandler(CartController controller, CartManager.CartOperationCallback callback) {
        this.controller = controller;
        this.addCallback = callback;
    }

    @Override
    public void onResultSuccess(NetResult netResult, BTMsg btMsg, AddToCartBean bean, Object identifier) {
        BaseActivity.requestDismissLoadingDialog();
        // For a guest, refreshCart would rebuild the cart only from the local guest list, so the
        // new item must go into that list through applyAddedItem instead.
        if (UserSession.getInstance().isLoggedIn()) {
            controller.refreshCart(null);
        } else {
            controller.applyAddedItem(bean);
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
