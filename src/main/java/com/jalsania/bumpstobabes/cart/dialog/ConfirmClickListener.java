/*
 * Applies the typed quantity when Confirm is pressed. The field is parsed, and checkNumberValid
 * must accept the value before it is stored in the item's num. The previous value is carried in a
 * CartRefreshHandler.
 */
package com.jalsania.bumpstobabes.cart.dialog;

import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.cart.CartManager;
import com.jalsania.bumpstobabes.dialog.BTDialog;
import com.jalsania.bumpstobabes.utils.ToastUtils;

class ConfirmClickListener implements BTDialog.OnButtonClickListener {

    final CartNumberDialog dialog;

    ConfirmClickListener(CartNumberDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onButtonClicked(BTDialog btDialog, int index, TextView textView) {
        try {
            dialog.number = Integer.parseInt(dialog.numberInput.getText().toString());
            // A rejected number closes nothing and shows no message. The item keeps its old
            // quantity and the dialog stays open.
            if (dialog.warehouseItem.checkNumberValid(dialog.number)) {
                final int oldNumber = dialog.warehouseItem.num;
                dialog.warehouseItem.num = dialog.number;

                CartManager.getInstance().removeRefreshListener(new CartRefreshHandler(this, oldNumber));
                btDialog.dismiss();
            }
        } catch (Exception e) {
            ToastUtils.showToast(dialog.context.getString(R.string.cart_illegal_number));
        }
    }
}
