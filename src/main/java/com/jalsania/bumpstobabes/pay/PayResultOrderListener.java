/*
 * Dialog button handler that dismisses the dialog and routes to the order management page with
 * targetIndex set to "1". It then finishes the payment result activity, so that activity does not
 * stay behind the order page.
 */
package com.jalsania.bumpstobabes.pay;

import android.widget.TextView;

import com.jalsania.bumpstobabes.dialog.BTDialog;
import com.jalsania.bumpstobabes.router.BTRouter;

class PayResultOrderListener implements BTDialog.OnButtonClickListener {

  final PayResultActivity activity;

  PayResultOrderListener(PayResultActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onButtonClicked(BTDialog btDialog, int eventId, TextView clickedButton) {
    btDialog.dismiss();
    BTRouter.startAction(activity, "order_manage_page", new String[]{"targetIndex", "1"});
    activity.finish();
  }
}
