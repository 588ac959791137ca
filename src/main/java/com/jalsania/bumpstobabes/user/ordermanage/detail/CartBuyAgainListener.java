/*
 * Receives the cart's answer to a buy-again request. Either way it reports buyingAgain(true) to
 * the presenter's callback, and only on success does it route to the "shopCart" action using the
 * presenter's context.
 */
package com.jalsania.bumpstobabes.user.ordermanage.detail;

import com.jalsania.bumpstobabes.cart.CartManager;
import com.jalsania.bumpstobabes.router.BTRouter;

class CartBuyAgainListener implements CartManager.CartOperationCallback {

    final OrderDetailPresenter presenter;

    CartBuyAgainListener(OrderDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess() {
        presenter.callback.buyingAgain(true);
        BTRouter.startAction(presenter.context, "shopCart");
    }

    @Override
    public void onFailure(String msg) {
        presenter.callback.buyingAgain(true);
    }
}
