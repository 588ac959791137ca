/*
 * Confirm-button handler for AddressPickerDialog: it closes the dialog and then, if a listener was
 * given, passes it the Area the picker has selected, all inside one traced click.
 */
package com.jalsania.bumpstobabes.user.address.update;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ConfirmClickListener implements View.OnClickListener {
    final AddressPickerDialog dialog;

    ConfirmClickListener(AddressPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        dialog.dismiss();
        if (dialog.mOnSelectedAddressListener != null) {
            dialog.mOnSelectedAddressListener.onAddressSelected(dialog.mAddressPicker.getSelectedAddress());
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
