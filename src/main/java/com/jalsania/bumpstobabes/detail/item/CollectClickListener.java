/*
 * Routes a click on its view to the activity's onImageViewCollectClicked, with the event trace
 * engine's enter hook called first and its exit hook called after.
 */
package com.jalsania.bumpstobabes.detail.item;

import android.view.View;

class CollectClickListener implements View.OnClickListener {
	final ItemDetailActivity_ activity;

	CollectClickListener(ItemDetailActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onClickEventEnter(view, this);
		activity.onImageViewCollectClicked();
		com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onClickEventExit();
	}
}
