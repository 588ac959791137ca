/*
 * Click handler that routes a tap to the activity's back handling, bracketing the call with the
 * trace engine's enter and exit hooks.
 */
package com.jalsania.bumpstobabes.detail.combinationbuy;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class BackClickListener implements View.OnClickListener {

	final CombinationBuyActivity_ activity;

	BackClickListener(CombinationBuyActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		activity.onBackPressed();
		NBSEventTraceEngine.onClickEventExit();
	}

}
