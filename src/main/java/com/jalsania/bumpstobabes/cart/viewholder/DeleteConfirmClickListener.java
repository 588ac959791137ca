/*
 * Confirm button of the footer's delete dialog: it removes the pay unit's selected items, calls
 * CartManager's removeRefreshListener, then dismisses the dialog it was built with.
 */
package com.jalsania.bumpstobabes.cart.viewholder;

import android.widget.TextView;

import com.jalsania.bumpstobabes.cart.CartManager;
import com.jalsania.bumpstobabes.dialog.BTDialog;

class DeleteConfirmClickListener implements BTDialog.OnButtonClickListener {
    final WarehouseFooterViewHolder owner;
    final BTDialog btDialog;

    DeleteConfirmClickListener(WarehouseFooterViewHolder owner, BTDialog btDialog) {
        this.owner = owner;
        this.btDialog = btDialog;
    }

    @Override
    public void onButtonClicked(BTDialog dialog, int id, TextView textView) {
        // The unit is taken from the footer at tap time, not when the dialog was made.
        owner.payUnit.removeSelected();
        CartManager.getInstance().removeRefreshListener(null);
        btDialog.dismiss();
    }
}
