/*
 * Opens the edit screen for the real-name record that a list row holds and asks for a result back
 * under the activity's edit request code.
 */
package com.jalsania.bumpstobabes.user.realname.manage;

import android.app.Activity;
import android.view.View;

import com.jalsania.bumpstobabes.router.BTRouter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class EditClickListener implements View.OnClickListener {
	private final RealNameAdapter.RealNameViewHolder holder;

	EditClickListener(RealNameAdapter.RealNameViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		// The cast needs the view's context to be an Activity. Extras go as key and value string
		// pairs, so the numeric id and type are joined with "" to make strings; for example, id 42
		// becomes "42".
		BTRouter.startActionForResult((Activity) view.getContext(),
				"edit_real_name", RealNameManageActivity.REQUEST_CODE_EDIT_REAL_NAME, "realNameId", holder.realName.id + "",
				"realName", holder.realName.name, "realNameType", holder.realName.realNameType + "", "urlFont",
				holder.realName.idCardPicUrl1, "urlBack", holder.realName.idCardPicUrl2, "realNameNumber",
				holder.realName.realNameNumber);
		NBSEventTraceEngine.onClickEventExit();
	}
}
