package com.jalsania.bumpstobabes.uuid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.jalsania.bumpstobabes.MainLooper;
import com.jalsania.bumpstobabes.application.HostApplication;
import com.jalsania.bumpstobabes.net.BTNetService;
import com.jalsania.bumpstobabes.utils.cache.prefs.UserPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class UuidManagerTest {

    /** The uuid is asked for once, then kept: in memory, in the prefs and in every request. */
    @Test
    public void uuidIsFetchedOnceAndKept() {
        ShopServer server = HostApplication.server();
        // The first start of a run asks for one itself; a device that has none yet starts here.
        MainLooper.until("the start's request", () -> !UuidManager.requesting);
        UuidManager.uuid = null;
        UserPreferences.getInstance().putString("uuid", null);
        int handedOut = server.uuids().size();

        assertNull(UuidManager.getUuid());
        assertNull(UuidManager.getUuid());
        MainLooper.until("the uuid", () -> !UuidManager.requesting);
        List<String> uuids = server.uuids();
        assertEquals(handedOut + 1, uuids.size());
        String uuid = uuids.get(uuids.size() - 1);
        assertEquals(uuid, UuidManager.getUuid());
        assertEquals(uuid, BTNetService.getUUID());

        UuidManager.uuid = null;
        assertEquals(uuid, UuidManager.getUuid());
        assertEquals(handedOut + 1, server.uuids().size());
    }
}
