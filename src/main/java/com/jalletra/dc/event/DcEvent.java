/*
 * Base for every tracked event: subclasses supply a type code, a validity check and a content
 * object, and toJson wraps that content in an envelope with type, launchId and time. launchId and
 * time are read from DcTracker when a subclass instance is created, so DcTracker.init must have
 * set the callback first.
 */
package com.jalletra.dc.event;

import com.jalletra.stats.DcTracker;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class DcEvent implements Cloneable
{
	public static int TYPE_EVENT = 1;
	public static int TYPE_REPORT = 2;
	public static int TYPE_PAGE = 3;
	public static int TYPE_START = 4;
	public static int TYPE_TIMING = 5;
	public static int TYPE_HEARTBEAT = 6;
	protected String launchId = DcTracker.getSessionId();
	protected long time = DcTracker.getCallback().getTime();

	protected abstract JSONObject buildContent();

	protected abstract void onSent();

	public abstract boolean isValid();

	public abstract int getType();

	public JSONObject toJson()
	{
		JSONObject array = new JSONObject();
		try
		{
			array.put("type", getType());
			array.put("launchId", launchId);
			array.put("time", time);
			// With org.json, a null content (HeartbeatEvent returns one) leaves the "content" key
			// absent.
			array.put("content", buildContent());
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return array;
	}
}
