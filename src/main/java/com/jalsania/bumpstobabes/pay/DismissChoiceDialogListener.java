/*
 * Continue-paying button of the cancel-payment dialog in PaymentChoiceActivity; it only dismisses
 * the dialog, so the user stays on the payment choice page.
 */
package com.jalsania.bumpstobabes.pay;

import android.widget.TextView;

import com.jalsania.bumpstobabes.dialog.BTDialog;

class DismissChoiceDialogListener implements BTDialog.OnButtonClickListener
{

	final PaymentChoiceActivity activity;

	DismissChoiceDialogListener(PaymentChoiceActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onButtonClicked(BTDialog btDialog, int i, TextView textView)
	{
		btDialog.dismiss();
	}
}
