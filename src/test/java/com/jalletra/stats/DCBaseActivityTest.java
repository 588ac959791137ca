package com.jalletra.stats;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class DCBaseActivityTest
{
	/**
	 * Outgoing intents name this page as their ref; its params merge the incoming extraParams
	 * with pageParams(), which win; a refParams the caller set is kept.
	 */
	@Test
	public void startedPagesGetThisPageAsRef() throws Exception
	{
		Intent in = new Intent().putExtra("extraParams", "{\"spm\":\"a1\",\"itemId\":1}");
		DcTrackerTest.ItemPage page = Robolectric.buildActivity(DcTrackerTest.ItemPage.class, in).create().get();

		page.startActivity(new Intent("next"));
		Intent out = Shadows.shadowOf(page).getNextStartedActivity();
		assertEquals("item", out.getStringExtra("ref"));
		JSONObject refParams = new JSONObject(out.getStringExtra("refParams"));
		assertEquals("a1", refParams.getString("spm"));
		assertEquals(42, refParams.getInt("itemId"));

		page.startActivity(new Intent("next").putExtra("refParams", "{\"own\":1}"));
		assertEquals("{\"own\":1}", Shadows.shadowOf(page).getNextStartedActivity().getStringExtra("refParams"));
	}
}
