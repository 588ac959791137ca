package com.jalsania.bumpstobabes.filter.v2;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Any tap on the view it is attached to confirms through SiftView_.
 */
class SiftViewConfirmClickListener implements View.OnClickListener {

	final SiftView_ siftView;

	SiftViewConfirmClickListener(SiftView_ siftView) {
		this.siftView = siftView;
	}


	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		siftView.notifyConfirm();
		NBSEventTraceEngine.onClickEventExit();
	}
}
