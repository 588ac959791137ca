/*
 * Dismisses the BTDialog passed to the callback and leaves the warehouse item's quantity as it
 * was, so the cancel button discards whatever was typed.
 */
package com.jalsania.bumpstobabes.cart.dialog;

import android.widget.TextView;

import com.jalsania.bumpstobabes.dialog.BTDialog;

class CancelClickListener implements BTDialog.OnButtonClickListener {

    final CartNumberDialog dialog;

    CancelClickListener(CartNumberDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onButtonClicked(BTDialog dialog, int index, TextView textView) {
        dialog.dismiss();
    }
}
