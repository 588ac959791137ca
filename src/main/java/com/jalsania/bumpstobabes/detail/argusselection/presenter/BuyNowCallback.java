/*
 * Receives the result of the settle (buy-now) request started by SelectionPresenter.performAction;
 * on success it reports the stored action type to that presenter's view, and onFailure does
 * nothing.
 */
package com.jalsania.bumpstobabes.detail.argusselection.presenter;

import com.jalsania.bumpstobabes.cart.CartManager;

class BuyNowCallback implements CartManager.CartOperationCallback {
    final SelectionPresenter outer;
    final SelectionPresenter.ActionType actionType;

    BuyNowCallback(SelectionPresenter outer, SelectionPresenter.ActionType actionType) {
        this.outer = outer;
        this.actionType = actionType;
    }

    @Override
    public void onFailure(String error) {
    }

    @Override
    public void onSuccess() {
        // Goes through the presenter's package-private view field.
        outer.view.onActionTriggered(actionType);
    }
}
