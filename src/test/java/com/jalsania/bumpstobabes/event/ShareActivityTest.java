/*
 * Robolectric tests of sharing. The first test routes to the share screen with five ShareData
 * entries and a title, builds ShareActivity from the routed intent and drives its popup sheet. The
 * second renders an item's share card into the disk cache. During the platform click only, the
 * test instance is registered on the default EventBus, and onEvent collects every ShareCode posted
 * into codes so the result can be checked after unregistering.
 */
package com.jalsania.bumpstobabes.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.Item;
import com.jalsania.bumpstobabes.entity.ShareData;
import com.jalsania.bumpstobabes.event.share.ItemShareHelper;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.bumpstobabes.utils.cache.DiskCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    /**
     * JUnit makes a new instance for each test method, so this list starts empty in every test.
     */
    private final List<ShareCode> codes = new ArrayList<>();

    /**
     * EventBus delivers posted ShareCode objects to this public method, found by the onEvent name
     * and its parameter type.
     */
    public void onEvent(ShareCode code) {
        codes.add(code);
    }

    /**
     * The share route shows the sheet with the caller's titles; a platform whose app is missing
     * (here QQ: the stand-in machine has none) is not shared, and the caller hears RESULT_CANCELED.
     */
    @Test
    public void sheetHandsTheChosenPlatformOnAndReportsNotDone() {
        // Five entries, titled item 0 to item 4 with distinct links, are sent as JSON in the
        // shareData extra; reading index 3 back later shows their order survives the trip.
        List<ShareData> platforms = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            ShareData data = new ShareData();
            data.setTitle("item " + i);
            data.setLink("http://127.0.0.1/item/" + i + ".html");
            platforms.add(data);
        }
        Activity caller = Robolectric.setupActivity(Activity.class);
        BTRouter.startAction(caller, "share", "shareData", JSON.toJSONString(platforms), "title", "Share for a gift");
        // The router only records the start on the caller, so the test builds ShareActivity itself
        // from that intent.
        Intent intent = shadowOf(caller).getNextStartedActivity();
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        assertEquals("item 3", share.mShareDataList.get(3).getTitle());
        // Runs the tasks queued on the main looper so the sheet's state is settled before it is
        // read.
        ShadowLooper.idleMainLooper();
        PopupWindow sheet = share.mSharePopupWindow;
        assertTrue(sheet.isShowing());
        assertEquals("Share for a gift", ((TextView) sheet.getContentView().findViewById(R.id.mTextViewTitle)).getText().toString());

        // Registration is undone in finally, so a failing click cannot leave this instance on the
        // shared default bus for later tests.
        EventBus.getDefault().register(this);
        try {
            sheet.getContentView().findViewById(R.id.layout_platform_qq).performClick();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // One QQ click must give three results together: the not-installed toast, a
        // RESULT_CANCELED ShareCode on the bus, and the activity's own RESULT_CANCELED result,
        // after which it is finishing.
        assertEquals(share.getString(R.string.share_not_installed), ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, codes.get(0).value);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(share).getResultCode());
        assertTrue(share.isFinishing());
    }

    /** An item's share card is drawn with its name, price range and QR code and kept in the disc cache. */
    @Test
    public void itemCardIsRenderedIntoTheCache() {
        Activity context = Robolectric.setupActivity(Activity.class);
        Item item = new Item();
        // The id, title and min–max prices are the fields the card draws; 1990 and 2990 give the
        // price range.
        item.itemId = 7;
        item.title = "Baby lotion";
        item.minPrice = 1990;
        item.maxPrice = 2990;
        // The third argument is the cache key; loading a non-null bitmap back under the same key
        // shows the card was written.
        ItemShareHelper.shareItem(context, item, "share-card-7");
        assertNotNull(DiskCache.loadBitmap("share-card-7"));
    }
}
