/*
 * Forwards every cart-count change from the cart listener interface to the main activity, which
 * redraws the cart badge through updateCartNum.
 */
package com.jalsania.bumpstobabes.main;

import com.jalsania.bumpstobabes.cart.listener.CartCountListener;

class CartNumChangeAdapter implements CartCountListener {

    final MainActivity activity;

    CartNumChangeAdapter(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCountChanged(int count) {
        activity.updateCartNum(count);
    }

}
