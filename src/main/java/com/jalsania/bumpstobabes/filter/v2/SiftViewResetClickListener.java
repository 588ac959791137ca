package com.jalsania.bumpstobabes.filter.v2;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Any tap on the view it is attached to resets through SiftView_.
 */
class SiftViewResetClickListener implements View.OnClickListener {

	final SiftView_ siftView;

	SiftViewResetClickListener(SiftView_ siftView) {
		this.siftView = siftView;
	}


	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		siftView.notifyReset();
		NBSEventTraceEngine.onClickEventExit();
	}
}
