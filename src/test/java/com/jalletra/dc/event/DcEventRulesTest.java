package com.jalletra.dc.event;

import static org.junit.Assert.assertEquals;

import com.jalletra.stats.DcServer;
import com.jalletra.stats.DcTracker;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DcEventRulesTest
{
	/** Empty keys, null values and values JSON rejects are left out; the chain goes on. */
	@Test
	public void paramsBuilderSkipsWhatJsonCannotHold() throws Exception
	{
		String json = new ParamsBuilder().put("itemId", 42L).put("", 1).put("spm", null)
				.put("price", Double.NaN).put("url", "u").toJsonString();
		JSONObject params = new JSONObject(json);
		assertEquals(2, params.length());
		assertEquals(42L, params.getLong("itemId"));
		assertEquals("u", params.getString("url"));
	}

	/** The host's clock offset moves start and end alike, so it must not change the duration. */
	@Test
	public void timingDurationIgnoresTheClockOffset() throws Exception
	{
		DcTracker.init(RuntimeEnvironment.getApplication(), new OffsetSession());
		long start = System.currentTimeMillis() - 5000;
		JSONObject content = new TimingEvent(start).toJson().getJSONObject("content");
		assertEquals(start + 100000, content.getLong("start"));
		assertEquals(content.getLong("end") - content.getLong("start"), content.getLong("dur"));
	}

	static class OffsetSession extends DcServer.TestSession
	{
		@Override
		public long getTimeOffset()
		{
			return 100000;
		}
	}
}
