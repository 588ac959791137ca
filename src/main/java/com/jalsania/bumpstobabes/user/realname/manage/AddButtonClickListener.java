/*
 * Forwards a click to the activity's onClickAdd, with NBSEventTraceEngine enter and exit calls
 * around the handler so the click is traced.
 */
package com.jalsania.bumpstobabes.user.realname.manage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class AddButtonClickListener implements View.OnClickListener {
	private final RealNameManageActivity_ activity;

	AddButtonClickListener(RealNameManageActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		activity.onClickAdd();
		NBSEventTraceEngine.onClickEventExit();
	}
}
