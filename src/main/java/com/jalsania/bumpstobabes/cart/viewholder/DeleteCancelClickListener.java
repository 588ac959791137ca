/*
 * Cancel button of the footer's delete dialog: it only dismisses the dialog it was built with,
 * leaving the selection and the cart untouched.
 */
package com.jalsania.bumpstobabes.cart.viewholder;

import android.widget.TextView;

import com.jalsania.bumpstobabes.dialog.BTDialog;

class DeleteCancelClickListener implements BTDialog.OnButtonClickListener {
    final WarehouseFooterViewHolder owner;
    final BTDialog btDialog;

    DeleteCancelClickListener(WarehouseFooterViewHolder owner, BTDialog btDialog) {
        this.owner = owner;
        this.btDialog = btDialog;
    }

    @Override
    public void onButtonClicked(BTDialog dialog, int id, TextView textView) {
        btDialog.dismiss();
    }
}
