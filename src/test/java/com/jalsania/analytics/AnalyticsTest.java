package com.jalsania.analytics;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.jalletra.stats.DcServer;
import com.jalletra.stats.DcTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest
{
	private DcServer server;
	private Application app;

	@Before
	public void setUp() throws Exception
	{
		server = DcServer.start();
		app = RuntimeEnvironment.getApplication();
		// As the app starts: every start of the app runs init, and trackers are not doubled.
		Analytics.init(app, "test");
		Analytics.init(app, "test");
	}

	@After
	public void tearDown()
	{
		Analytics.removeGlobalParam("userId");
		server.stop();
	}

	/** Page views and events go to every tracker; the dc tracker sends events to the dc server. */
	@Test
	public void eventsAndPagesReachEachTracker() throws Exception
	{
		RecordingTracker recorder = new RecordingTracker();
		Analytics.addTracker(recorder);
		Analytics.onPageStart(app, "");
		Analytics.putGlobalParam("userId", "42");
		Analytics.onEventWithParams(app, "PAY_FAIL", Collections.singletonMap("userId", "x"));
		Analytics.onEvent(app, "17000");
		DcTracker.flush();

		assertEquals("[page:" + app.getClass().getSimpleName() + ", PAY_FAIL{userId=42}, 17000{userId=42}]",
				recorder.calls.toString());
		// The flush holds the device info and the two events, each sent once.
		JSONArray batch = server.next();
		assertEquals(3, batch.length());
		JSONObject payFail = batch.getJSONObject(1).getJSONObject("content");
		assertEquals("PAY_FAIL", payFail.getString("evt"));
		assertEquals("42", payFail.getJSONObject("params").getString("userId"));
		assertEquals("17000", batch.getJSONObject(2).getJSONObject("content").getString("evt"));
	}

	/** A tracker of the test's own: records what Analytics hands on. */
	static class RecordingTracker extends AnalyticsTracker
	{
		final List<String> calls = new ArrayList<>();

		public void onActivityResume(Activity activity, boolean autoSeam, String pageName) { }
		public void onActivityPause(Activity activity, boolean autoSeam, String pageName) { }
		public void onPageStart(Context context, String pageName) { calls.add("page:" + pageName); }
		public void onPageEnd(Context context, String pageName) { }
		public void onEvent(Context context, String eventId) { calls.add(eventId); }
		public void onEventWithParams(Context context, String eventId, Map<String, String> extraInfo)
		{
			calls.add(eventId + extraInfo);
		}
	}
}
