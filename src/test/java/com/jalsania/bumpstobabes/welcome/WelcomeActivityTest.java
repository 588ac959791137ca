/*
 * Drives the welcome screen under Robolectric against the shop server the host application runs,
 * once with a start page running and once with the server's clock moved past every start page.
 * Each test waits on the main looper until the screen's load has landed. It then advances the
 * paused main looper by the screen's launcher delay, checks which activity was started next and
 * checks that the welcome screen is finishing.
 */
package com.jalsania.bumpstobabes.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.jalsania.bumpstobabes.MainLooper;
import com.jalsania.bumpstobabes.main.MainActivity_;
import com.jalsania.bumpstobabes.application.HostApplication;
import com.jalsania.bumpstobabes.feature.FeatureGuide;
import com.jalsania.bumpstobabes.launcher.LauncherOperationActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    /**
     * The welcome screen loads the image of the weightiest running start page from the server and,
     * once it is in, hands over to the launcher operation screen when its delay is over.
     */
    @Test
    public void loadsTheStartPageImageThenMovesOnAfterItsDelay() {
        // Both tests set this before the activity is created, so each screen starts from the same
        // guide state.
        FeatureGuide.setGuideShown(true);
        WelcomeActivity_ welcome = Robolectric.setupActivity(WelcomeActivity_.class);
        // The request check below only holds once the load has finished, so this waits for the
        // screen's own flag rather than for a fixed time.
        MainLooper.until("the start page image", () -> welcome.mLoadedLauncherOperation);
        assertTrue(HostApplication.server().requests().stream()
                .anyMatch(request -> request.toString().startsWith("GET /img/start-newcomer.png!")));

        // Stopping 500 ms short of the delay proves the hand-over is timed and not immediate; the
        // screen must still be open here, and the last 500 ms is what triggers it.
        idleFor(WelcomeActivity_.LAUNCHER_DELAY_MILLIS - 500);
        assertFalse(welcome.isFinishing());
        idleFor(500);
        assertEquals(LauncherOperationActivity_.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    /** With no start page running, the welcome screen goes home after its delay, not to the launcher page. */
    @Test
    public void withoutAStartPageGoesHome() {
        FeatureGuide.setGuideShown(true);
        ShopServer server = HostApplication.server();
        // Dropping the presenter's cached answer forces a new request, so the screen sees the
        // shifted clock and not an answer kept from the other test.
        WelcomePresenter.clearCachedBean();
        // The offset is the fixed instant minus the current time, so the server's own now lands on
        // that same instant on whatever day the test runs.
        server.setClockOffset(4102416000000L - System.currentTimeMillis()); // every start page has ended
        WelcomeActivity_ welcome;
        // The offset is reset in finally so that later tests get the real clock even if the wait
        // below times out.
        try {
            welcome = Robolectric.setupActivity(WelcomeActivity_.class);
            MainLooper.until("the empty answer", () -> WelcomePresenter.getCachedBean() != null
                    && WelcomePresenter.getCachedBean().operatings.isEmpty());
        } finally {
            server.setClockOffset(0);
        }
        // Only the destination matters here, so the whole delay is run in one step.
        idleFor(WelcomeActivity_.LAUNCHER_DELAY_MILLIS);
        assertTrue(welcome.isFinishing());
        assertEquals(MainActivity_.class.getName(), nextStarted().getComponent().getClassName());
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
