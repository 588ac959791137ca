/*
 * Forwards a click into the activity's onClickDepositCard, which turns the pager to page 1, with
 * the tracing engine's enter and exit hooks around the call.
 */
package com.jalsania.bumpstobabes.pay.bank;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class DepositCardClickListener implements View.OnClickListener {
	final BankChooseActivity_ activity;

	DepositCardClickListener(BankChooseActivity_ activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		activity.onClickDepositCard();

		NBSEventTraceEngine.onClickEventExit();
	}
}
