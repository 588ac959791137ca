/*
 * Sends a click on its view to the activity's onItemArriveAlertViewClicked handler, with the event
 * trace engine's enter call before the handler and its exit call after it.
 */
package com.jalsania.bumpstobabes.detail.item;

import android.view.View;

class ItemArriveAlertClickListener implements View.OnClickListener {
	final ItemDetailActivity_ activity;

	ItemArriveAlertClickListener(ItemDetailActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onClickEventEnter(view, this);
		activity.onItemArriveAlertViewClicked();
		com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onClickEventExit();
	}
}
