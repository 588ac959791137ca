/*
 * On a long press, reports the row's currently bound record to the selection listener. It returns
 * false so the press is not consumed and the context menu still opens.
 */
package com.jalsania.bumpstobabes.user.realname.manage;

import android.view.View;

class RealNameLongClickListener implements View.OnLongClickListener {
	private final RealNameAdapter.RealNameViewHolder holder;
	private final RealNameAdapter.SelectionListener listener;

	RealNameLongClickListener(RealNameAdapter.RealNameViewHolder holder, RealNameAdapter.SelectionListener listener) {
		this.holder = holder;
		this.listener = listener;
	}

	@Override
	public boolean onLongClick(View v) {
		listener.onSelected(holder.realName);

		return false;
	}
}
