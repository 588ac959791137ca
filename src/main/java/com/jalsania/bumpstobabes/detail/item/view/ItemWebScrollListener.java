/*
 * Shows the owner's navigate button when the web view's vertical scroll passes the threshold, and
 * hides it otherwise. With a threshold of 1920, for example, t of 2000 shows it. INVISIBLE keeps
 * the button's layout space.
 */
package com.jalsania.bumpstobabes.detail.item.view;

import android.view.View;

import com.jalsania.bumpstobabes.web.BTWebView;

class ItemWebScrollListener implements BTWebView.OnScrollChangedListener {

	final ItemWebDetailView owner;
	final int scrollThreshold;

	ItemWebScrollListener(ItemWebDetailView owner, int scrollThreshold) {
		this.owner = owner;
		this.scrollThreshold = scrollThreshold;
	}


	@Override
	public void onScrolled(int l, int t, int oldl, int oldt) {
		if(t > scrollThreshold) {
			owner.navigateButton.setVisibility(View.VISIBLE);
		} else {
			owner.navigateButton.setVisibility(View.INVISIBLE);
		}
	}
}
