/*
 * Refresh callback that holds a WareHouseItem's quantity from before an edit. On error it writes
 * oldNumber back into the dialog's item; on success it does nothing.
 */
package com.jalsania.bumpstobabes.cart.dialog;

import com.jalsania.bumpstobabes.cart.CartManager;

class CartRefreshHandler implements CartManager.CartRefreshListener {

    final ConfirmClickListener confirmListener;
    final int oldNumber;

    CartRefreshHandler(ConfirmClickListener confirmListener, int oldNumber) {
        this.confirmListener = confirmListener;
        this.oldNumber = oldNumber;
    }

    @Override
    public void onRefreshSuccess() {
    }

    @Override
    public void onRefreshError(String error) {
        confirmListener.dialog.warehouseItem.num = oldNumber;
    }
}
