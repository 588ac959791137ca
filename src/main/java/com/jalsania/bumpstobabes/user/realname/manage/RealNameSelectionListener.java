/*
 * Stores a long-pressed row's record as the adapter's selectedName, where the activity's
 * context-menu delete reads it.
 */
package com.jalsania.bumpstobabes.user.realname.manage;

import com.jalsania.bumpstobabes.entity.net.realname.RealName;

class RealNameSelectionListener implements RealNameAdapter.SelectionListener {
	private final RealNameAdapter adapter;

	RealNameSelectionListener(RealNameAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onSelected(RealName realName) {
		adapter.selectedName = realName;
	}
}
