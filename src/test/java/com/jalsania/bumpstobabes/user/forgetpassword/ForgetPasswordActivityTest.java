/*
 * Runs the forgotten-password flow under Robolectric from the login screen: phone, SMS captcha,
 * new password and completed pages, each reached by tapping its button and waiting on
 * MainLooper.until for the next fragment and field. The captcha is read from the fake server.
 * After it, signing in with the old password must fail, the new one must work, and no GET request
 * for the password change may have been recorded.
 */
package com.jalsania.bumpstobabes.user.forgetpassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalsania.bumpstobabes.HostAppRequests;
import com.jalsania.bumpstobabes.MainLooper;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.application.HostApplication;
import com.jalsania.bumpstobabes.user.Screens;
import com.jalsania.bumpstobabes.user.login.LoginActivity_;
import com.jalsania.bumpstobabes.user.register.RegisterCaptchaFragment;
import com.jalsania.bumpstobabes.user.session.UserSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest {

    private static final String PHONE = "13800000003";

    @After
    public void logOut() {
        Screens.logOut();
    }

    /** From login: phone, SMS captcha, new password; the old password then fails and the new one works. */
    @Test
    public void resetsThePasswordWithTheSmsCaptcha() {
        LoginActivity_ login = Screens.openRoute(LoginActivity_.class, "login");
        Screens.tap(login, R.id.mTextViewForgetPassword);
        ForgetPasswordActivity_ forget = Screens.startNext(ForgetPasswordActivity_.class);

        Screens.type(forget, R.id.mEditTextPhoneNumber, PHONE);
        Screens.tap(forget, R.id.mButtonForgetPasswordPhoneNext);
        // The captcha page reuses the register flow's fragment; the fake server must also have
        // issued a captcha for the phone before it is typed.
        MainLooper.until("the captcha page", () -> forget.mCurrentFragment instanceof RegisterCaptchaFragment
                && forget.findViewById(R.id.mEditTextCaptcha) != null
                && HostApplication.server().smsCaptcha(PHONE, 2) != null);
        Screens.type(forget, R.id.mEditTextCaptcha, HostApplication.server().smsCaptcha(PHONE, 2));
        Screens.tap(forget, R.id.mButtonNext);
        MainLooper.until("the password page", () -> forget.mCurrentFragment instanceof ForgetPasswordPasswordFragment
                && forget.findViewById(R.id.mEditTextForgetPasswordPassword) != null);
        Screens.type(forget, R.id.mEditTextForgetPasswordPassword, "remember9");
        Screens.tap(forget, R.id.mButtonForgetPasswordPasswordOK);
        MainLooper.until("the completed page", () -> forget.mCurrentFragment instanceof ForgetPasswordCompletedFragment
                && forget.findViewById(R.id.mButtonCompleted) != null);
        Screens.tap(forget, R.id.mButtonCompleted);
        // The completed page's button ends the screen.
        assertTrue(forget.isFinishing());

        // The password the account had before the reset is now refused.
        assertFalse(Screens.login(PHONE, "forgot123"));
        assertTrue(Screens.login(PHONE, "remember9"));
        // The new password goes in the request's body, never in its link.
        assertEquals(0, HostAppRequests.count("GET /a/account/" + PHONE + "/change_pwd.json"));
    }
}
