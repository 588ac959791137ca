/*
 * Runs the third-party binding flow under Robolectric: a third-party sign-in with no account
 * behind it, then the binding screen's phone, SMS captcha and password pages, ending signed in.
 * Each page is reached by tapping its button and waiting on MainLooper.until for the next fragment
 * and its field, with the captcha read from the fake server. Both sign-ins are then tried again to
 * show the new account takes the phone's password and the third-party token.
 */
package com.jalsania.bumpstobabes.user.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.jalsania.bumpstobabes.MainLooper;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.application.HostApplication;
import com.jalsania.bumpstobabes.user.Screens;
import com.jalsania.bumpstobabes.user.session.UserSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BindingActivityTest {

    private static final String PHONE = "13966667777";
    /**
     * Third-party sign-in parameters as JSON; the same text goes to the sign-in and to the binding
     * screen, so the account made is bound to these values.
     */
    private static final String WEIBO = "{\"access_token\":\"tok-1\",\"uid\":\"weibo-2024\"}";

    @After
    public void logOut() {
        Screens.logOut();
    }

    /**
     * A Weibo sign-in bound to no account opens binding (as the login screen does on -87): a new
     * phone, its SMS captcha and a password make the account, which the Weibo sign-in then opens.
     */
    @Test
    public void bindsANewPhoneToAThirdPartySignIn() {
        // Not yet bound, so the third-party sign-in fails at first.
        assertFalse(Screens.loginByThirdParty("3", WEIBO));
        BindingActivity_ binding = Screens.openRoute(BindingActivity_.class, "binding", "thirdPartyPlat", "3",
                "paramMapJson", WEIBO);
        Screens.type(binding, R.id.mEditTextPhoneNumber, PHONE);
        Screens.tap(binding, R.id.mButtonBindingPhoneNext);
        // The wait also needs the fake server to have issued a captcha for the phone, since it is
        // typed next.
        MainLooper.until("the captcha page", () -> binding.mCurrentFragment instanceof BindingCaptchaFragment
                && binding.findViewById(R.id.mEditTextCaptcha) != null
                && HostApplication.server().smsCaptcha(PHONE, 1) != null);
        Screens.type(binding, R.id.mEditTextCaptcha, HostApplication.server().smsCaptcha(PHONE, 1));
        Screens.tap(binding, R.id.mButtonNext);
        MainLooper.until("the password page", () -> binding.mCurrentFragment instanceof BindingPasswordFragment
                && binding.findViewById(R.id.mEditTextPassword) != null);
        Screens.type(binding, R.id.mEditTextPassword, "bindme88");
        Screens.tap(binding, R.id.mButtonOK);
        MainLooper.until("the completed page", () -> binding.mCurrentFragment instanceof BindingCompleteFragment
                && binding.findViewById(R.id.mButtonCompleted) != null);
        // The password step signs the user in before the completed page is left.
        assertTrue(UserSession.getInstance().isLoggedIn());

        Screens.tap(binding, R.id.mButtonCompleted);
        assertTrue(binding.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(binding).getResultCode());
        // After logging out, the third-party sign-in and the phone with its new password must each
        // succeed.
        Screens.logOut();
        assertTrue(Screens.loginByThirdParty("3", WEIBO));
        assertTrue(Screens.login(PHONE, "bindme88"));
    }
}
