/*
 * Receives the result of an add-to-cart request started by SelectionPresenter.performAction; on
 * success it forwards the stored action type to that presenter's view, and onFailure does nothing.
 */
package com.jalsania.bumpstobabes.detail.argusselection.presenter;

import com.jalsania.bumpstobabes.cart.CartManager;

class AddToCartCallback implements CartManager.CartOperationCallback {
    final SelectionPresenter outer;
    final SelectionPresenter.ActionType actionType;

    AddToCartCallback(SelectionPresenter outer, SelectionPresenter.ActionType actionType) {
        this.outer = outer;
        this.actionType = actionType;
    }

    @Override
    public void onFailure(String error) {
    }

    @Override
    public void onSuccess() {
        // Reads the presenter's package-private view field, so the presenter's view must already
        // be set when the cart operation completes.
        outer.view.onActionTriggered(actionType);
    }
}
