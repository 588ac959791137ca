/*
 * Routes a click to the activity's onImageViewArriveAlertTipCloseClicked; the event trace engine's
 * enter hook runs first and its exit hook runs once the handler returns.
 */
package com.jalsania.bumpstobabes.detail.item;

import android.view.View;

class ArriveAlertTipCloseClickListener implements View.OnClickListener {
	final ItemDetailActivity_ activity;

	ArriveAlertTipCloseClickListener(ItemDetailActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onClickEventEnter(view, this);
		activity.onImageViewArriveAlertTipCloseClicked();
		com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onClickEventExit();
	}
}
