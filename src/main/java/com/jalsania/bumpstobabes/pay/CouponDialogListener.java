/*
 * Dialog button handler for the pay success page: opens the coupon route from the fragment's
 * activity, dismisses the dialog, then does what the back image does.
 */
package com.jalsania.bumpstobabes.pay;

import android.widget.TextView;

import com.jalsania.bumpstobabes.dialog.BTDialog;
import com.jalsania.bumpstobabes.router.BTRouter;

class CouponDialogListener implements BTDialog.OnButtonClickListener
{

	final PaySuccessFragment fragment;

	CouponDialogListener(PaySuccessFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onButtonClicked(BTDialog btDialog, int i, TextView textView)
	{
		BTRouter.startAction(fragment.getActivity(), "coupon");
		btDialog.dismiss();
		fragment.onImageViewBackClicked();
	}
}
