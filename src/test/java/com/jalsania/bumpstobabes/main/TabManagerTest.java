package com.jalsania.bumpstobabes.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.jalsania.bumpstobabes.MainLooper;
import com.jalsania.bumpstobabes.application.HostApplication;
import com.jalsania.bumpstobabes.utils.cache.DiskCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TabManagerTest {

    /**
     * The five tabs' config comes from the server (AndTab1..5 at positions 0..4, the "yes" content
     * the selected image and the action, the "no" content the other image) and is kept for the
     * next start, which knows the tabs before any answer.
     */
    @Test
    public void tabConfigFromTheServerIsKeptForTheNextStart() {
        Context app = RuntimeEnvironment.getApplication();
        DiskCache.remove(TabManager.TAB_CONFIG_LIST_TAG);
        TabManager tabs = new TabManager(app);
        assertFalse(tabs.isTabAvailable(0));
        tabs.requestTabConfigs();
        MainLooper.until("the tab config", () -> tabs.isTabAvailable(4));

        TabManager nextStart = new TabManager(app);
        String base = HostApplication.server().baseUrl();
        for (int position = 0; position < 5; position++) {
            assertTrue(nextStart.isTabAvailable(position));
        }
        assertEquals("购物车", nextStart.getTabName(3));
        TabConfig cart = nextStart.tabConfigs.get(3);
        assertEquals(3, cart.position);
        assertEquals(base + "/img/tab4-on.png", cart.selectedImageUrl);
        assertEquals(base + "/img/tab4-off.png", cart.unselectedImageUrl);
        assertEquals("bumps://home?pageName=wiki", nextStart.getSecondTabAction());
        assertFalse(nextStart.isTabAvailable(5));
        assertNull(nextStart.getTabName(5));
    }
}
