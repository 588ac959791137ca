/*
 * Sends tab-view clicks to the activity's onTabClick, and brackets each call with the tracing
 * engine's enter and exit hooks so it is recorded as one event.
 */
package com.jalsania.bumpstobabes.main;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class TabClickListenerAlt implements android.view.View.OnClickListener {
	final MainActivity_ activity;

	TabClickListenerAlt(MainActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view_) {
		NBSEventTraceEngine.onClickEventEnter(view_, this);
		activity.onTabClick(view_);
		NBSEventTraceEngine.onClickEventExit();
	}

}
