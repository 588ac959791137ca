/*
 * Static entry point for analytics. It keeps the current page views, session id and heartbeat
 * state in static fields and posts all send tasks to a single background handler thread. init must
 * run before any event is built, since events read the callback and context from here. A session
 * starts on the first startPage or after more than 30 seconds idle; this posts a request, assigns
 * a new UUID session id and reports an app-start event.
 */
package com.jalletra.stats;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.jalsania.utils.AppContext;
import com.jalletra.dc.event.AppStartEvent;
import com.jalletra.dc.event.CustomEvent;
import com.jalletra.dc.event.HeartbeatEvent;
import com.jalletra.dc.event.PageEvent;
import com.jalletra.dc.event.TimingEvent;
import com.jalletra.dc.thread.SendEventTask;
import com.jalletra.dc.thread.SendRequestTask;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;

public class DcTracker
{
	private static PageEvent currentEvent;
	private static PageEvent pendingEvent;
	private static Context context;
	private static boolean enabled = true;
	private static boolean needsSession = true;
	private static boolean pageClosed = true;
	private static String sessionId = null;
	private static String serverUrl = "http://dc.analytics.example/a/dc.json";
	private static HandlerThread workerThread = new HandlerThread("DCWorker");
	private static Handler handler;
	private static DcSessionInfo callback;
	private static long lastActiveTime;
	private static long sessionStartTime;
	private static HeartbeatEvent pendingHeartbeat;

	/**
	 * Starting the thread here means the handler exists before any method posts to it, and posted
	 * tasks run one at a time in post order.
	 */
	static
	{
		workerThread.start();
		handler = new Handler(workerThread.getLooper());
	}

	public static void init(Context context, DcSessionInfo info)
	{
		DcTracker.context = context.getApplicationContext();
		DcTracker.callback = info;
		AppContext.init(context.getApplicationContext());
	}

	public static void startPage(String ref, String refParams, String page, String params)
	{
		if (enabled) {
			// ensureSession runs before the PageEvent is built, so the event's launchId picks up a
			// newly created session id.
			ensureSession();
			currentEvent = new PageEvent.Builder().setRef(ref).setRefParams(refParams).setPage(page).setParams(params).build();
		}
	}

	public static void endPage()
	{
		if (enabled) {
			// The 30-second idle window checked in ensureSession is measured from this page end.
			lastActiveTime = System.currentTimeMillis();
			currentEvent.finish();
			// A copy is posted, so the queued task holds its own instance separate from the
			// currentEvent field.
			handler.post(new SendEventTask(context, currentEvent.copy()));
		}
	}

	public static void startPendingPage(String ref, String refParams, String page, String params)
	{
		// pageClosed allows only one pending page at a time; a second start before endPendingPage
		// is ignored.
		if (enabled && pageClosed) {
			pendingEvent = new PageEvent.Builder().setRef(ref).setRefParams(refParams).setPage(page).setParams(params).build();
			pageClosed = false;
		}
	}

	public static void endPendingPage()
	{
		if (enabled && !pageClosed) {
			pendingEvent.finish();
			handler.post(new SendEventTask(context, pendingEvent.copy()));
			pageClosed = true;
		}
	}

	public static void trackEvent(String name, Map<String, String> params)
	{
		if (enabled) {
			CustomEvent customEvent = new CustomEvent(name, params);
			handler.post(new SendEventTask(context, customEvent));
		}
	}

	private static void reportLaunch()
	{
		if (enabled) {
			AppStartEvent event = new AppStartEvent();
			handler.post(new SendEventTask(context, event));
			callback.onLaunchReported();
		}
	}

	/**
	 * Unlike the other senders, this ignores enabled and posts the heartbeat directly as a
	 * one-element JSON array. The event stays in pendingHeartbeat for resendHeartbeat until
	 * clearHeartbeat drops it.
	 */
	public static void sendHeartbeat()
	{
		pendingHeartbeat = new HeartbeatEvent();
		sendPayload(pendingHeartbeat);
	}

	public static void reportDuration()
	{
		if (enabled) {
			// The duration runs from the session start recorded in ensureSession up to now.
			TimingEvent event = new TimingEvent(sessionStartTime);
			handler.post(new SendEventTask(context, event));
		}
	}

	// Starts a new session on first use or after more than 30 seconds without a page
	private static void ensureSession()
	{
		if (needsSession || System.currentTimeMillis() - lastActiveTime > 30 * 1000) {
			handler.post(new SendRequestTask(context, serverUrl));
			sessionId = UUID.randomUUID().toString();
			needsSession = false;
			sessionStartTime = System.currentTimeMillis();
			// Called after sessionId is assigned, so the AppStartEvent carries the new launchId.
			reportLaunch();
		}
	}

	public static void setServerUrl(String url)
	{
		// Empty restores the default URL. A value starting with "http" gets the path suffix
		// appended as is. Any other value is also given the http scheme prefix.
		if (TextUtils.isEmpty(url)) {
			serverUrl = "http://dc.analytics.example/a/dc.json";
		} else if (url.startsWith("http")) {
			serverUrl = url + "/a/dc.json";
		} else {
			serverUrl = "http://" + url + "/a/dc.json";
		}
	}

	public static DcSessionInfo getCallback()
	{
		return callback;
	}

	public static Context getContext()
	{
		return context;
	}

	public static String getSessionId()
	{
		return sessionId;
	}

	public static void clearHeartbeat()
	{
		pendingHeartbeat = null;
	}

	public static void resendHeartbeat()
	{
		// The same HeartbeatEvent object is resent, so its envelope time and launchId stay those
		// from when it was created.
		if (pendingHeartbeat != null) {
			sendPayload(pendingHeartbeat);
		}
	}

	private static void sendPayload(HeartbeatEvent event)
	{
		JSONArray array = new JSONArray();
		array.put(event.toJson());
		handler.post(new SendRequestTask(context, serverUrl,
				!(array instanceof JSONArray) ? array.toString()
				: NBSJSONArrayInstrumentation.toString((JSONArray) array)));
	}

	public static void flush()
	{
		handler.post(new SendRequestTask(context, serverUrl));
	}
}
