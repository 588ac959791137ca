/*
 * Forwards a click to PaymentChoiceActivity_.onOtherPayClick, which shows the other-pay view; the
 * call is bracketed by the trace engine's click enter and exit hooks.
 */
package com.jalsania.bumpstobabes.pay;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class OtherPayClickListener implements View.OnClickListener
{
	final PaymentChoiceActivity_ activity;

	OtherPayClickListener(PaymentChoiceActivity_ activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		NBSEventTraceEngine.onClickEventEnter(view, this);
		activity.onOtherPayClick();
		NBSEventTraceEngine.onClickEventExit();
	}
}
