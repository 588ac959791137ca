/*
 * Sends a view click to PaymentChoiceActivity_.onBackPressed, which hides the other-pay view if
 * shown or else opens the cancel dialog, wrapped in trace hooks.
 */
package com.jalsania.bumpstobabes.pay;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class BackPressClickListener implements View.OnClickListener
{
	final PaymentChoiceActivity_ activity;

	BackPressClickListener(PaymentChoiceActivity_ activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		NBSEventTraceEngine.onClickEventEnter(view, this);
		activity.onBackPressed();
		NBSEventTraceEngine.onClickEventExit();
	}
}
