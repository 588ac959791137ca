/*
 * Checks what follows when a push message whose extras hold a "link" is handed to the receiver.
 * The start is not synchronous with the call, so the test polls the application's shadow until an
 * activity start appears. It then checks the target screen and the new-task flag, which a start
 * from the application context needs.
 */
package com.jalsania.bumpstobabes.push.impl.mipush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.jalsania.bumpstobabes.MainLooper;
import com.jalsania.bumpstobabes.feature.FeatureActivity_;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MiMsgReceiverTest {

    /** A click on a push notification opens the message's link through the router, in a new task. */
    @Test
    public void notificationClickOpensItsLink() {
        Application app = RuntimeEnvironment.getApplication();
        MiPushMessage message = new MiPushMessage();
        message.getExtra().put("link", "bumps://feature");
        new MiMsgReceiver().b(app, message);
        Intent[] opened = new Intent[1];
        MainLooper.until("the link", () -> (opened[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(FeatureActivity_.class.getName(), opened[0].getComponent().getClassName());
        assertTrue((opened[0].getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
