/*
 * Receives the outcome of a cart operation for the footer view. Success and failure both report
 * buyingAgain(true) to the footer's operate listener, and only on success does it then open the
 * shopCart route.
 */
package com.jalsania.bumpstobabes.user.ordermanage.viewholder;

import com.jalsania.bumpstobabes.cart.CartManager;
import com.jalsania.bumpstobabes.router.BTRouter;

class OrderListFooterCartListener implements CartManager.CartOperationCallback{
    final OrderListFooterView footerView;

    OrderListFooterCartListener(OrderListFooterView footerView) {
        this.footerView = footerView;
    }

    @Override
    public void onSuccess() {
        footerView.operateListener.buyingAgain( true);
        // The route uses the footer view's context and is started only after the listener has been
        // told.
        BTRouter.startAction(footerView.context,"shopCart");
    }

    @Override
    public void onFailure(String s) {
        footerView.operateListener.buyingAgain( true);
    }
}
