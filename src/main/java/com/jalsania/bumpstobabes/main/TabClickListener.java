/*
 * Passes a click on a tab view to the main activity's onTabClick, between the click-tracing
 * engine's enter and exit hooks.
 */
package com.jalsania.bumpstobabes.main;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class TabClickListener implements android.view.View.OnClickListener {
	final MainActivity_ activity;

	TabClickListener(MainActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view_) {
		NBSEventTraceEngine.onClickEventEnter(view_, this);
		activity.onTabClick(view_);
		NBSEventTraceEngine.onClickEventExit();
	}

}
