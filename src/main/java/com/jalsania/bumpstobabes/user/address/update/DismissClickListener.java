/*
 * Cancel-button handler for AddressPickerDialog that only closes the dialog within a traced click,
 * so no area reaches the selection listener.
 */
package com.jalsania.bumpstobabes.user.address.update;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class DismissClickListener implements View.OnClickListener {
    final AddressPickerDialog dialog;

    DismissClickListener(AddressPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
