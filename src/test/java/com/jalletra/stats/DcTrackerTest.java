/*
 * Drives DcTracker end to end against a loopback DcServer, started before and stopped after each
 * test, which also resets the tracker so every test begins a new session. The one test opens
 * ItemPage with a referrer, pauses it, adds a custom event and a timing, and flushes. It then
 * reads the POSTed bodies in the order they arrive: device info, a heartbeat, then the flushed
 * batch. ItemPage stands in for a tracked activity by naming itself and giving fixed params.
 */
package com.jalletra.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.jalletra.dc.event.DcEvent;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DcTrackerTest
{
	private DcServer server;

	@Before
	public void setUp() throws Exception
	{
		// DcServer.start also runs DcTracker.init and sets the server URL, so it has to come
		// before any page is built or event tracked.
		server = DcServer.start();
	}

	@After
	public void tearDown()
	{
		server.stop();
	}

	/** A tracked page with its referrer, plus custom, timing, heartbeat and device-info events. */
	@Test
	public void eventsReachTheServer() throws Exception
	{
		Intent intent = new Intent().putExtra("ref", "home").putExtra("refParams", "{\"tab\":1}");
		// setup() creates, starts and resumes the page; pause() then ends the view whose start,
		// end and dur are checked below.
		Robolectric.buildActivity(ItemPage.class, intent).setup().pause();
		DcTracker.trackEvent("17000", Collections.singletonMap("userId", "7"));
		DcTracker.reportDuration();
		DcTracker.flush();

		// The session start uploads the (empty) queue led by the device info, then the heartbeat.
		JSONObject device = server.next().getJSONObject(0);
		// The session id is read once the first upload has arrived; the heartbeat and the start
		// event must both carry this same id.
		String launchId = DcTracker.getSessionId();
		assertEquals(0, device.getInt("type"));
		JSONObject info = device.getJSONObject("content");
		assertEquals("bumps", info.getString("appId"));
		assertEquals("android", info.getString("plat"));
		assertEquals("uuid-1", info.getString("uuid"));
		assertEquals(7, info.getLong("userId"));
		assertEquals("Wi-Fi", info.getString("access"));
		JSONArray heartbeat = server.next();
		assertEquals(1, heartbeat.length());
		assertEquals(DcEvent.TYPE_HEARTBEAT, heartbeat.getJSONObject(0).getInt("type"));
		assertEquals(launchId, heartbeat.getJSONObject(0).getString("launchId"));

		JSONArray batch = server.next();
		// Five entries: the device info (type 0) leads the upload, then the start, page, custom
		// and timing events in the order they were queued.
		assertEquals(5, batch.length());
		assertEquals(0, batch.getJSONObject(0).getInt("type"));
		JSONObject start = batch.getJSONObject(1);
		assertEquals(DcEvent.TYPE_START, start.getInt("type"));
		assertEquals(launchId, start.getString("launchId"));
		assertEquals("Wi-Fi", start.getJSONObject("content").getString("access"));
		JSONObject page = batch.getJSONObject(2);
		assertEquals(DcEvent.TYPE_PAGE, page.getInt("type"));
		JSONObject content = page.getJSONObject("content");
		assertEquals("item", content.getString("page"));
		assertEquals("home", content.getString("ref"));
		assertEquals(1, content.getJSONObject("refParams").getInt("tab"));
		// itemId is 42 from ItemPage.pageParams; the intent only supplied ref and refParams.
		assertEquals(42, content.getJSONObject("params").getInt("itemId"));
		assertEquals(content.getLong("end") - content.getLong("start"), content.getLong("dur"));
		JSONObject custom = batch.getJSONObject(3);
		assertEquals(DcEvent.TYPE_EVENT, custom.getInt("type"));
		assertEquals("17000", custom.getJSONObject("content").getString("evt"));
		assertEquals("7", custom.getJSONObject("content").getJSONObject("params").getString("userId"));
		JSONObject timing = batch.getJSONObject(4);
		assertEquals(DcEvent.TYPE_TIMING, timing.getInt("type"));
		// Only checked as non-negative, since the time between page and reportDuration can round
		// to zero in a fast run.
		assertTrue(timing.getJSONObject("content").getLong("dur") >= 0);
	}

	/** A tracked screen as the app's activities are: names itself and gives its params. */
	public static class ItemPage extends DCBaseActivity
	{
		@Override
		public String pageName()
		{
			return "item";
		}

		@Override
		public String pageParams()
		{
			return "{\"itemId\":42}";
		}

		@Override
		public String defaultParamsAsFromPage()
		{
			return null;
		}
	}
}
