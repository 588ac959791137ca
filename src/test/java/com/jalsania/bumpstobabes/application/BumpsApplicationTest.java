package com.jalsania.bumpstobabes.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.jalsania.bumpstobabes.net.AppDomain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BumpsApplicationTest {

    @Test
    public void startRunsToTheEnd() {
        BumpsApplication app = (BumpsApplication) RuntimeEnvironment.getApplication();
        assertSame(app, BumpsApplication.getInstance());
        assertEquals(HostApplication.server().baseUrl(), AppDomain.getInstance().getMainDomain());
        com.jalsania.bumpstobabes.MainLooper.until("area", () -> HostApplication.server().requests().toString().contains("area"));
        assertNull(ShadowToast.getTextOfLatestToast());
        System.err.println("CODEPATH " + app.getPackageCodePath());
        System.err.println("REQUESTS " + HostApplication.server().requests());
    }
}
