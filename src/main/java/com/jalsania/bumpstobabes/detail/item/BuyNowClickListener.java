/*
 * Forwards a click to the activity's onBuyNowClicked handler, with the event trace engine's enter
 * call made before the handler and its exit call made after.
 */
package com.jalsania.bumpstobabes.detail.item;

import android.view.View;

class BuyNowClickListener implements View.OnClickListener {
	final ItemDetailActivity_ activity;

	BuyNowClickListener(ItemDetailActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onClickEventEnter(view, this);
		activity.onBuyNowClicked();
		com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onClickEventExit();
	}
}
