package com.jalletra.dc.thread;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalletra.dc.event.DcEvent;
import com.jalletra.dc.event.JsonArrayHolder;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import org.json.JSONArray;

/**
 * Stores one event until the next upload. The task does not know the server, so it only appends
 * the event's JSON to the queue kept in preferences; SendRequestTask uploads and clears that queue.
 * Both run on DcTracker's single worker thread, so the queue is never read and written at once.
 */
public class SendEventTask implements Runnable
{
	private static final String PREFS_NAME = "dc_events";
	private static final String KEY_EVENTS = "events";

	private Context context;
	private DcEvent event;

	public SendEventTask(Context context, DcEvent event)
	{
		this.context = context;
		this.event = event;
	}

	@Override
	public void run()
	{
		// An invalid event, such as a custom event without a name, is dropped.
		if (event.isValid()) {
			JSONArray events = readStored(context);
			events.put(event.toJson());
			store(context, events);
		}
	}

	static JSONArray readStored(Context context)
	{
		return new JsonArrayHolder(prefs(context).getString(KEY_EVENTS, "[]")).toJsonArray();
	}

	static void store(Context context, JSONArray events)
	{
		prefs(context).edit().putString(KEY_EVENTS, NBSJSONArrayInstrumentation.toString(events)).commit();
	}

	private static SharedPreferences prefs(Context context)
	{
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}
}
