/*
 * Holds a raw JSON string and parses it into a JSONArray on demand through the instrumentation
 * wrapper. It returns an empty array when the text cannot be parsed.
 */
package com.jalletra.dc.event;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import org.json.JSONArray;
import org.json.JSONException;

public class JsonArrayHolder
{
	private String json;

	public JsonArrayHolder(String json)
	{
		this.json = json;
	}

	public JSONArray toJsonArray()
	{
		JSONArray value;
		try {
			value = NBSJSONArrayInstrumentation.init(json);
		} catch (JSONException e) {
			e.printStackTrace();
			value = new JSONArray();
		}
		return value;
	}
}
