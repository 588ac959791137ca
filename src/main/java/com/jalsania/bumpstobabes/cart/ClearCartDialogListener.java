/*
 * Whichever dialog button is pressed, it sets the adapter's long-pressed warehouse item to 0,
 * drops it (which triggers a cart load), then dismisses the dialog it was built with.
 */
package com.jalsania.bumpstobabes.cart;

import android.widget.TextView;

import com.jalsania.bumpstobabes.dialog.BTDialog;

class ClearCartDialogListener implements BTDialog.OnButtonClickListener {
    final CartFragment fragment;
    final BTDialog dialog;

    ClearCartDialogListener(CartFragment _this, BTDialog dialog) {
        this.fragment = _this;
        this.dialog = dialog;
    }

    @Override
    public void onButtonClicked(BTDialog temp, int index, TextView textView) {
        fragment.mCartAdapter.clearSelectedWareHouseItem();
        dialog.dismiss();
    }
}
