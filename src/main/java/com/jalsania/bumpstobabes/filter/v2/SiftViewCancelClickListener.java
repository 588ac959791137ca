/*
 * Forwards a tap to the owning SiftView_ by calling notifyCancel, with the trace engine's enter
 * and exit calls around it so the tap is logged as one click event.
 */
package com.jalsania.bumpstobabes.filter.v2;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class SiftViewCancelClickListener implements View.OnClickListener {

	final SiftView_ siftView;

	SiftViewCancelClickListener(SiftView_ siftView) {
		this.siftView = siftView;
	}


	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		siftView.notifyCancel();
		NBSEventTraceEngine.onClickEventExit();
	}
}
