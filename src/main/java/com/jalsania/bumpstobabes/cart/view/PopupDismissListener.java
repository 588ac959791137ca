/*
 * Turns the cart mask off through the shared CartManager instance whenever the popup window this
 * listener is attached to is dismissed.
 */
package com.jalsania.bumpstobabes.cart.view;

import android.widget.PopupWindow;

import com.jalsania.bumpstobabes.cart.CartManager;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final SkuEditInfoView view;

    PopupDismissListener(SkuEditInfoView v) {
        view = v;
    }

    @Override
    public void onDismiss() {
        CartManager.getInstance().updateCartMask(false);
    }
}
