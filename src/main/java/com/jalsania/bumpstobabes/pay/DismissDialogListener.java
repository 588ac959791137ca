/*
 * Dialog button handler for PaySuccessFragment that only dismisses the clicked dialog, ignoring
 * the button index and text view arguments.
 */
package com.jalsania.bumpstobabes.pay;

import android.widget.TextView;

import com.jalsania.bumpstobabes.dialog.BTDialog;

class DismissDialogListener implements BTDialog.OnButtonClickListener
{

	final PaySuccessFragment fragment;

	DismissDialogListener(PaySuccessFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onButtonClicked(BTDialog btDialog, int i, TextView textView)
	{
		btDialog.dismiss();
	}
}
