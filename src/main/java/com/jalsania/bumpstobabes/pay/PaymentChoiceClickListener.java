/*
 * Hands clicks to PaymentChoiceActivity_.onClick, which checks a platform is selected and starts
 * the pay result route, inside the trace engine's enter and exit hooks.
 */
package com.jalsania.bumpstobabes.pay;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class PaymentChoiceClickListener implements View.OnClickListener
{
	final PaymentChoiceActivity_ activity;

	PaymentChoiceClickListener(PaymentChoiceActivity_ activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		NBSEventTraceEngine.onClickEventEnter(view, this);
		activity.onClick(view);
		NBSEventTraceEngine.onClickEventExit();
	}
}
