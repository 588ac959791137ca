/*
 * Checks that the invitation-code route sends a signed-out user to the login screen. After signing
 * in, the route opens the page with a web fragment loading the server's invitation page under the
 * screen's own title.
 */
package com.jalsania.bumpstobabes.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.application.HostApplication;
import com.jalsania.bumpstobabes.user.login.LoginActivity_;
import com.jalsania.bumpstobabes.web.WebFragments;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InputInvitationCodeActivityTest {

    @After
    public void logOut() {
        // Waits for the user refresh started by the sign-in to finish before signing out.
        Screens.logOut();
    }

    /** The invitation-code page needs a signed-in user; then it shows the shop's form under its own title. */
    @Test
    public void opensTheShopsInvitationFormForASignedInUser() {
        // startNext asserts that the started activity is the login screen, so this line fails if
        // the route opens the page without a session.
        Screens.openRoute(LoginActivity_.class, "input_invitation_code");

        assertTrue(Screens.login("13800000001", "bumps123"));
        InputInvitationCodeActivity page = Screens.openRoute(InputInvitationCodeActivity.class, "input_invitation_code");
        assertEquals(HostApplication.server().baseUrl() + "/web/invitation.html", WebFragments.url(page));
        assertEquals("Invitation code", Screens.text(page, R.id.mTextViewTitle));
    }
}
