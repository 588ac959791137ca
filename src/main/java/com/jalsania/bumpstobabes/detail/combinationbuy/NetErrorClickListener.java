/*
 * Click handler that retries the load by calling the activity's onNetErrorClicked, wrapped in the
 * trace engine's enter and exit hooks.
 */
package com.jalsania.bumpstobabes.detail.combinationbuy;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class NetErrorClickListener implements View.OnClickListener {

	final CombinationBuyActivity_ activity;

	NetErrorClickListener(CombinationBuyActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		activity.onNetErrorClicked();
		NBSEventTraceEngine.onClickEventExit();
	}

}
