/*
 * Continue-paying button of the other-pay success dialog in PaymentChoiceActivity; it only
 * dismisses the dialog, leaving the payment choice page open.
 */
package com.jalsania.bumpstobabes.pay;

import android.widget.TextView;

import com.jalsania.bumpstobabes.dialog.BTDialog;

class DismissOtherPayDialogListener implements BTDialog.OnButtonClickListener
{

	final PaymentChoiceActivity activity;

	DismissOtherPayDialogListener(PaymentChoiceActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onButtonClicked(BTDialog btDialog, int i, TextView textView)
	{
		btDialog.dismiss();
	}
}
