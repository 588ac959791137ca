/*
 * Scrolls the payment success fragment's recycler view back to position 0 when its fast-navigate
 * button is clicked.
 */
package com.jalsania.bumpstobabes.pay;

import com.jalsania.bumpstobabes.widgets.FastNavigateButton;

class ScrollToTopListener implements FastNavigateButton.OnFastNavigateClickListener
{

	final PaySuccessFragment fragment;

	ScrollToTopListener(PaySuccessFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onFastNavigateClick()
	{
		fragment.mRecyclerView.scrollToPosition(0);
	}
}
