/*
 * Passes a click on its view to the activity's onShopCartClicked, with the event trace engine's
 * enter call made before the handler and its exit call after.
 */
package com.jalsania.bumpstobabes.detail.item;

import android.view.View;

class ShopCartClickListener implements View.OnClickListener {
	final ItemDetailActivity_ activity;

	ShopCartClickListener(ItemDetailActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onClickEventEnter(view, this);
		activity.onShopCartClicked();
		com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onClickEventExit();
	}
}
