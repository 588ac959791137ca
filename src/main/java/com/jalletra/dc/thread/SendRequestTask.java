package com.jalletra.dc.thread;

import android.content.Context;

import com.jalletra.dc.event.DeviceInfoEvent;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;

/**
 * POSTs a JSON array to the data-collection server. Given a body, it sends that body once (a
 * heartbeat; DcTracker keeps it for resendHeartbeat). Without one, it uploads the stored events,
 * led by a DeviceInfoEvent that tells the server which device and app sent the batch; the stored
 * events are cleared only when the server accepts them, so a failed upload is retried by the next.
 */
public class SendRequestTask implements Runnable
{
	private static final int TIMEOUT_MILLIS = 15 * 1000;

	private Context context;
	private String url;
	private String body;

	public SendRequestTask(Context context, String url)
	{
		this(context, url, null);
	}

	public SendRequestTask(Context context, String url, String body)
	{
		this.context = context;
		this.url = url;
		this.body = body;
	}

	@Override
	public void run()
	{
		if (body != null) {
			post(body);
			return;
		}
		JSONArray stored = SendEventTask.readStored(context);
		JSONArray batch = new JSONArray();
		batch.put(new DeviceInfoEvent().toJson());
		for (int i = 0; i < stored.length(); i++) {
			batch.put(stored.opt(i));
		}
		if (post(NBSJSONArrayInstrumentation.toString(batch))) {
			SendEventTask.store(context, new JSONArray());
		}
	}

	/**
	 * @return whether the server answered with a 2xx status
	 */
	private boolean post(String text)
	{
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(TIMEOUT_MILLIS);
			connection.setReadTimeout(TIMEOUT_MILLIS);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			OutputStream out = connection.getOutputStream();
			out.write(text.getBytes("UTF-8"));
			out.close();
			int code = connection.getResponseCode();
			return code >= 200 && code < 300;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
