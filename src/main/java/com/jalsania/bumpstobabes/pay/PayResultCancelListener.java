/*
 * Dialog button handler that only dismisses the dialog. The activity stays open and nothing else
 * happens.
 */
package com.jalsania.bumpstobabes.pay;

import android.widget.TextView;

import com.jalsania.bumpstobabes.dialog.BTDialog;

class PayResultCancelListener implements BTDialog.OnButtonClickListener {

  final PayResultActivity activity;

  PayResultCancelListener(PayResultActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onButtonClicked(BTDialog btDialog, int eventId, TextView clickedButton) {
    btDialog.dismiss();
  }
}
