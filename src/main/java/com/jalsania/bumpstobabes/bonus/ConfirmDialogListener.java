/*
 * Handles the exchange confirmation dialog. Only the button identified by R.string.confirm2 makes
 * the presenter exchange the event's target, and every button closes the dialog.
 */
package com.jalsania.bumpstobabes.bonus;

import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.dialog.BTDialog;

class ConfirmDialogListener implements BTDialog.OnButtonClickListener {
    final BonusPointActivity activity;
    final ExchangeEvent payload;

    ConfirmDialogListener(BonusPointActivity activity, ExchangeEvent payload) {
        this.activity = activity;
        this.payload = payload;
    }

    @Override
    public void onButtonClicked(BTDialog dialog, int whichButton, TextView button) {
        // Buttons are identified by their string resource id, so any other button only dismisses.
        if (whichButton == R.string.confirm2) {
            activity.mPresenter.exchangeCoupon(payload.exchangeTarget);
        }

        dialog.dismiss();
    }
}
