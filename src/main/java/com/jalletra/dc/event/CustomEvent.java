/*
 * Wraps a named custom event with optional string parameters. buildContent emits "evt" and, only
 * when the map is non-empty, a nested "params" object. isValid rejects a null or empty name.
 */
package com.jalletra.dc.event;

import android.text.TextUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomEvent extends DcEvent
{

	private String eventName;
	private Map<String, String> params;

	public CustomEvent(String name, Map<String, String> params)
	{
		this.eventName = name;
		this.params = params;
	}

	@Override
	public JSONObject buildContent()
	{
		onSent();
		JSONObject json = new JSONObject();
		try
		{
			json.put("evt", eventName);
			// A null or empty map leaves out the "params" key entirely instead of writing an empty
			// object.
			if (params != null && params.size() > 0)
			{
				JSONObject paramsObj = new JSONObject();
				for (String key : params.keySet())
				{
					paramsObj.put(key, params.get(key));
				}
				json.put("params", paramsObj);
			}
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
		return !TextUtils.isEmpty(eventName);
	}

	@Override
	public int getType()
	{
		return TYPE_EVENT;
	}
}
