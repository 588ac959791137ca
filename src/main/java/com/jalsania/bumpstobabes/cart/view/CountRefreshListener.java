/*
 * Undoes a cart count change when the refresh fails, by putting the saved previousNum back into
 * the view's item; a successful refresh changes nothing.
 */
package com.jalsania.bumpstobabes.cart.view;

import com.jalsania.bumpstobabes.cart.CartManager;

class CountRefreshListener implements CartManager.CartRefreshListener {
    final CountView view;

    CountRefreshListener(CountView v) {
        view = v;
    }

    @Override
    public void onRefreshSuccess() {
        
    }

    @Override
    public void onRefreshError(String errorMsg) {
        view.item.num = view.previousNum;
    }
}
