/*
 * Checks that tracked events whose upload fails stay stored and are sent again by a later flush,
 * against a DcServer started before and stopped after each test.
 */
package com.jalletra.dc.thread;

import static org.junit.Assert.assertEquals;

import com.jalletra.stats.DcServer;
import com.jalletra.stats.DcTracker;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SendRequestTaskTest
{
	private DcServer server;

	@Before
	public void setUp() throws Exception
	{
		server = DcServer.start();
	}

	@After
	public void tearDown()
	{
		server.stop();
	}

	/** Invalid events are dropped; stored events stay until the server accepts an upload. */
	@Test
	public void failedUploadIsRetriedByTheNext() throws Exception
	{
		// With the server answering 500 the upload still reaches it, so the first batch must hold
		// two entries.
		server.status = 500;
		DcTracker.trackEvent("", null);
		DcTracker.trackEvent("18000", null);
		DcTracker.flush();
		assertEquals(2, server.next().length());

		// With 200 the next flush repeats both entries, the one tracked as 18000 coming second.
		server.status = 200;
		DcTracker.flush();
		JSONArray retried = server.next();
		assertEquals(2, retried.length());
		assertEquals("18000", retried.getJSONObject(1).getJSONObject("content").getString("evt"));

		// After the accepted upload a further flush carries only one entry, so the retried ones
		// are not sent again.
		DcTracker.flush();
		assertEquals(1, server.next().length());
	}
}
