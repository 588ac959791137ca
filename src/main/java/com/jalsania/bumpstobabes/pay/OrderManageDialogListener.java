/*
 * Confirm button of the cancel-payment dialog: dismisses it, opens order_manage_page with
 * targetIndex 1, then finishes the payment choice activity so it leaves the back stack.
 */
package com.jalsania.bumpstobabes.pay;

import android.widget.TextView;

import com.jalsania.bumpstobabes.dialog.BTDialog;
import com.jalsania.bumpstobabes.router.BTRouter;

class OrderManageDialogListener implements BTDialog.OnButtonClickListener
{

	final PaymentChoiceActivity activity;

	OrderManageDialogListener(PaymentChoiceActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onButtonClicked(BTDialog btDialog, int i, TextView textView)
	{
		btDialog.dismiss();
		BTRouter.startAction(activity, "order_manage_page", new String[]{"targetIndex", "1"});
		activity.finish();
	}
}
