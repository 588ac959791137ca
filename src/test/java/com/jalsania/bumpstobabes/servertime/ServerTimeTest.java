/*
 * Checks that a time sync learns a clock offset of one hour set on the server, and that the app's
 * current time follows it. The finally block puts both the server's offset and the singleton's
 * stored offset back to zero, so later tests see clocks that agree.
 */
package com.jalsania.bumpstobabes.servertime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.jalsania.bumpstobabes.MainLooper;
import com.jalsania.bumpstobabes.application.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServerTimeTest {

    /** The offset to a server clock an hour ahead is learnt, and the app's time follows it. */
    @Test
    public void timeIsSynchronisedWithTheServer() {
        ServerTime time = ServerTime.getInstance();
        HostApplication.server().setClockOffset(3_600_000);
        try {
            time.syncTime();
            // The sync runs asynchronously, and requesting turning false marks its answer as
            // handled.
            MainLooper.until("the server time", () -> !time.requesting);
            // The five-second tolerance absorbs the request's round trip and the test's own
            // timing.
            assertEquals(3_600_000, time.getOffsetMillis(), 5_000);
            assertEquals(System.currentTimeMillis() + 3_600_000, time.currentMillis(), 5_000);
            assertFalse(time.needsSync());
        } finally {
            HostApplication.server().setClockOffset(0);
            time.offsetMillis = 0L;
        }
    }
}
