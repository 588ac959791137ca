/*
 * Sends clicks on the network-error view to the activity's onClickNetError, which hides the error
 * and reloads the list, with trace enter and exit calls around it.
 */
package com.jalsania.bumpstobabes.user.realname.manage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class NetErrorClickListener implements View.OnClickListener {
	private final RealNameManageActivity_ activity;

	NetErrorClickListener(RealNameManageActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		activity.onClickNetError();
		NBSEventTraceEngine.onClickEventExit();
	}
}
