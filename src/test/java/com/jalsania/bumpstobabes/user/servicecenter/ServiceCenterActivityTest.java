/*
 * Drives the service center screen under Robolectric. It signs in, opens the screen from a plain
 * host activity, and checks the expanded guide items and the service phone row. It then walks into
 * the feedback form and submits it twice, once empty and once filled. The server's feedback count
 * is read before either tap, so the test can show that the empty tap adds nothing and the filled
 * tap adds exactly one entry, stored at the old count's index.
 */
package com.jalsania.bumpstobabes.user.servicecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsania.bumpstobabes.MainLooper;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.application.HostApplication;
import com.jalsania.bumpstobabes.user.Screens;
import com.jalsania.bumpstobabes.user.session.UserSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ServiceCenterActivityTest {

    /**
     * Logs out after every test so a signed-in user does not carry over into later tests in the
     * run.
     */
    @After
    public void logOut() {
        Screens.logOut();
    }

    /**
     * The service center shows its guide sections and the config's service phone; its feedback
     * form refuses an empty text before any request and sends a filled one to the server.
     */
    @Test
    public void showsTheServicePhoneAndSendsFeedback() {
        assertTrue(Screens.login("13800000001", "bumps123"));
        // The generated intent builder needs a context to start from, so a bare FragmentActivity
        // provides one; the service center itself is then taken from the next started intent.
        ServiceCenterActivity_.intent(Robolectric.setupActivity(FragmentActivity.class)).start();
        ServiceCenterActivity_ center = Screens.startNext(ServiceCenterActivity_.class);
        assertEquals(3, ((ViewGroup) center.findViewById(R.id.mLinearLayoutExpandedItems)).getChildCount());
        assertEquals("Service phone 400-123-4567",
                ((TextView) center.findViewById(R.id.mUserCenterItemView).findViewById(R.id.mTextViewTitle)).getText().toString());

        Screens.tap(center, R.id.mLayoutFeedback);
        FeedbackActivity_ feedback = Screens.startNext(FeedbackActivity_.class);
        // Read before the first tap because the server is shared across the run and may already
        // hold entries from earlier tests.
        int sent = HostApplication.server().feedback().size();
        Screens.tap(feedback, R.id.mTextViewCommit);
        assertEquals("Please write your feedback", ShadowToast.getTextOfLatestToast());

        Screens.type(feedback, R.id.mEditTextFeedback, "希望多些有机辅食");
        // The counter reads 8/60 for the eight characters typed.
        assertEquals("8/60", Screens.text(feedback, R.id.mTextViewContentLength));
        Screens.tap(feedback, R.id.mTextViewCommit);
        // The submit runs off the test thread, so MainLooper.until pumps the main looper until the
        // form is finishing, and only then is the server's list read.
        MainLooper.until("the feedback", feedback::isFinishing);
        assertEquals(sent + 1, HostApplication.server().feedback().size());
        assertEquals("希望多些有机辅食", HostApplication.server().feedback().get(sent).getString("content"));
    }
}
