/*
 * Captures the app-start time and access value from the tracker's session callback and serializes
 * them as the start event's content under "start" and "access".
 */
package com.jalletra.dc.event;

import com.jalletra.stats.DcTracker;

import org.json.JSONException;
import org.json.JSONObject;

public class AppStartEvent extends DcEvent
{

	private long startTime;
	private String access;

	public AppStartEvent()
	{
		// These are read once at construction, so they reflect when the event was created, not
		// when it is sent.
		startTime = DcTracker.getCallback().getTime();
		access = DcTracker.getCallback().getAccess();
	}

	@Override
	public JSONObject buildContent()
	{
		JSONObject json = new JSONObject();
		try
		{
			json.put("start", startTime);
			json.put("access", access);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return json;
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
		return TYPE_START;
	}
}
