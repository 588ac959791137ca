/*
 * Routes a click to the activity's onImageViewNoOnSaleTipCloseClicked handler, with the event
 * trace engine's enter call made first and its exit call made once the handler returns.
 */
package com.jalsania.bumpstobabes.detail.item;

import android.view.View;

class NoOnSaleTipCloseClickListener implements View.OnClickListener {
	final ItemDetailActivity_ activity;

	NoOnSaleTipCloseClickListener(ItemDetailActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onClickEventEnter(view, this);
		activity.onImageViewNoOnSaleTipCloseClicked();
		com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onClickEventExit();
	}
}
