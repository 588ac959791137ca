package com.jalsania.bumpstobabes.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.jalsania.bumpstobabes.MainLooper;
import com.jalsania.bumpstobabes.net.AppDomain;
import com.jalsania.bumpstobabes.user.address.area.AreaJsonStore;
import com.alibaba.fastjson.JSON;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BumpsApplicationTest {

    /**
     * Robolectric creates the app from the manifest and its onCreate runs to the end: the domains
     * come from the cached config, the area check near the end replaces the bundled area data
     * (version 20151105) with the server's, and the integrity check last of all passes quietly.
     */
    @Test
    public void startRunsToTheEnd() {
        assertSame(RuntimeEnvironment.getApplication(), BumpsApplication.getInstance());
        assertEquals(HostApplication.server().baseUrl(), AppDomain.getInstance().getMainDomain());
        MainLooper.until("the area data", () -> new AreaJsonStore().readCache().contains("20160301"));
        assertEquals(20160301, JSON.parseObject(new AreaJsonStore().load()).getJSONObject("data").getIntValue("v"));
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
