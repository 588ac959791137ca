/*
 * Opens the about screen through its generated intent builder, and the agreement screen through
 * the registration link. Each time it checks that the web fragment loads the matching page under
 * the server's base URL. Tapping agree must finish the agreement screen.
 */
package com.jalsania.bumpstobabes.user.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.application.HostApplication;
import com.jalsania.bumpstobabes.user.Screens;
import com.jalsania.bumpstobabes.user.register.RegisterActivity_;
import com.jalsania.bumpstobabes.user.register.UserAgreementActivity_;
import com.jalsania.bumpstobabes.web.WebFragments;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    /** About us and the user agreement (from registration's link) show the config's pages; agreeing closes it. */
    @Test
    public void showTheShopsAboutAndAgreementPages() {
        AboutUsActivity_.intent(Robolectric.setupActivity(FragmentActivity.class)).start();
        // startNext takes the next intent recorded by the application's shadow, so the start call
        // must come first.
        AboutUsActivity_ about = Screens.startNext(AboutUsActivity_.class);
        assertEquals(HostApplication.server().baseUrl() + "/web/about.html",
                WebFragments.url(about));

        RegisterActivity_ register = Screens.openRoute(RegisterActivity_.class, "register_page");
        // tap asserts that the protocol link exists before clicking it.
        Screens.tap(register, R.id.mTextViewRegisterProtocol);
        UserAgreementActivity_ agreement = Screens.startNext(UserAgreementActivity_.class);
        assertEquals("User agreement", Screens.text(agreement, R.id.mTextViewTitle));
        assertEquals(HostApplication.server().baseUrl() + "/web/agreement.html",
                WebFragments.url(agreement));
        Screens.tap(agreement, R.id.mTextViewAgree);
        // No looper wait is needed here: the screen is expected to be finishing as soon as the tap
        // returns.
        assertTrue(agreement.isFinishing());
    }
}
