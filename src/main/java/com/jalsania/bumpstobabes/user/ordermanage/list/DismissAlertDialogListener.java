/*
 * Dialog button handler that closes the dialog it belongs to, whichever button id was pressed, and
 * changes no other state.
 */
package com.jalsania.bumpstobabes.user.ordermanage.list;

import android.widget.TextView;

import com.jalsania.bumpstobabes.dialog.BTDialog;

class DismissAlertDialogListener implements BTDialog.OnButtonClickListener {

    final OrderListActivity activity;

    DismissAlertDialogListener(OrderListActivity activity) {
        this.activity = activity;
    }

            @Override
    public void onButtonClicked(BTDialog dialog, int viewId, TextView button) {
        dialog.dismiss();
    }

}
