/*
 * Routes a view click to the activity's onClickAdd, bracketed by trace enter and exit calls, the
 * same way AddButtonClickListener does.
 */
package com.jalsania.bumpstobabes.user.realname.manage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class AddClickListener implements View.OnClickListener {
	private final RealNameManageActivity_ activity;

	AddClickListener(RealNameManageActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		activity.onClickAdd();
		NBSEventTraceEngine.onClickEventExit();
	}
}
