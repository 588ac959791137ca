package com.jalletra.dc.event;

import com.jalletra.stats.DcTracker;

import org.json.JSONException;
import org.json.JSONObject;

public class TimingEvent extends DcEvent
{

	private long startTime;
	private long endTime;
	private long duration;

	/**
	 * 耗时统计
	 * @param time 开始时间，会话开始时记录
	 */
	public TimingEvent(long time)
	{
		// Start and end both get the host's offset. Example: time 1000, offset 50 and now 5000
		// give start 1050, end 5050 and dur 4000.
		long offset = DcTracker.getCallback().getTimeOffset();
		startTime = time + offset;
		endTime = offset + System.currentTimeMillis();
		duration = endTime - startTime;
		launchId = DcTracker.getSessionId();
	}

	@Override
	protected JSONObject buildContent()
	{
		JSONObject json = new JSONObject();
		try
		{
			json.put("start", startTime);
			json.put("end", endTime);
			json.put("dur", duration);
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
		return TYPE_TIMING;
	}
}
