/*
 * Forwards a click on the view it is attached to into the activity's back(), with the tracing
 * engine's enter and exit hooks around the call.
 */
package com.jalsania.bumpstobabes.pay.bank;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class BackClickListener implements View.OnClickListener {
	final BankChooseActivity_ activity;

	BackClickListener(BankChooseActivity_ activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		activity.back();

		NBSEventTraceEngine.onClickEventExit();
	}
}
