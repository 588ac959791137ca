/*
 * Accumulates key/value pairs into a JSON object and renders the result as a JSON string through
 * the instrumentation wrapper.
 */
package com.jalletra.dc.event;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamsBuilder
{
	private JSONObject json = new JSONObject();

	public ParamsBuilder put(String key, Object value)
	{
		// An empty key or a null value is skipped silently, and `this` is still returned so calls
		// can chain.
		if (!TextUtils.isEmpty(key) && value != null) {
			try {
				json.put(key, value);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return this;
	}

	public String toJsonString()
	{
		return !(this.json instanceof JSONObject)?json.toString():NBSJSONObjectInstrumentation.toString((JSONObject) json);
	}
}
