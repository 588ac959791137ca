/*
 * Click handler for a network log row that switches the row's content view between visible and
 * gone, so a tap expands or collapses the entry's details.
 */
package com.jalsania.logger.net;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class EntryClickListener implements View.OnClickListener
{
	final NetLogAdapter.NetLogViewHolder holder;
	
	EntryClickListener(NetLogAdapter.NetLogViewHolder holder)
	{
		super();
		this.holder = holder;
	}
	
	@Override
	public void onClick(View v)
	{
		// The tracing engine's enter and exit calls bracket the handler body.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		holder.contentView.setVisibility(holder.contentView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
		NBSEventTraceEngine.onClickEventExit();
	}
}
