/*
 * Closes the dialog it was constructed with on any button press; the button index and the dialog
 * passed to the callback play no part.
 */
package com.jalsania.bumpstobabes.cart;

import android.widget.TextView;

import com.jalsania.bumpstobabes.dialog.BTDialog;

class DismissDialogListener implements BTDialog.OnButtonClickListener {
    final CartFragment fragment;
    final BTDialog dialog;

    DismissDialogListener(CartFragment _this, BTDialog dialog) {
        this.fragment = _this;
        this.dialog = dialog;
    }

    @Override
    public void onButtonClicked(BTDialog temp, int index, TextView textView) {
        dialog.dismiss();
    }
}
