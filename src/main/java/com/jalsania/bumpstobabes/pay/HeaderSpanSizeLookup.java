/*
 * Grid positions 0 and 1 take two spans each, all others one; in a two-column grid those fill
 * whole rows.
 */
package com.jalsania.bumpstobabes.pay;

import android.support.v7.widget.GridLayoutManager;

class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup
{

	final PaySuccessFragment fragment;

	HeaderSpanSizeLookup(PaySuccessFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public int getSpanSize(int i)
	{
		return i==0||i==1 ? 2 : 1;
	}


}
