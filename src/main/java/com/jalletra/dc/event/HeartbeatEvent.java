/*
 * Heartbeat event with no content of its own: buildContent returns null, so only the envelope
 * fields from DcEvent are sent.
 */
package com.jalletra.dc.event;

import org.json.JSONObject;

public class HeartbeatEvent extends DcEvent
{
	/**
	 * 构造心跳上报事件
	 */
	public HeartbeatEvent()
	{

	}

	@Override
	protected JSONObject buildContent()
	{
		return null;
	}

	@Override
	protected void onSent()
	{

	}

	@Override
	public boolean isValid()
	{
		return true;
	}

	@Override
	public int getType()
	{
		return TYPE_HEARTBEAT;
	}
}
