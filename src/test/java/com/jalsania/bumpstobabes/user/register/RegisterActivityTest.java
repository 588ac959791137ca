/*
 * Drives registration through the RegisterActivity pages in order: phone, SMS captcha, password,
 * completed. Each step types into fields, taps a button, then waits until mCurrentFragment changes
 * and the next page's field exists, because fragment swaps and server calls settle later. The
 * captcha is read back from the test server's SMS record for the phone, and the server's request
 * log shows how the register call was sent. Two further tests check the refusal of a registered
 * phone and of an unknown invitation code.
 */
package com.jalsania.bumpstobabes.user.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.HostAppRequests;
import com.jalsania.bumpstobabes.MainLooper;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.application.HostApplication;
import com.jalsania.bumpstobabes.user.Screens;
import com.jalsania.bumpstobabes.user.login.LoginActivity_;
import com.jalsania.bumpstobabes.user.session.UserSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    /**
     * Must not be one of the seeded accounts, or the first page would refuse it, as the
     * registered-phone test shows.
     */
    private static final String PHONE = "13912345678";

    @After
    public void logOut() {
        // Runs after each test, so the account signed in by registration does not carry over.
        Screens.logOut();
    }

    /**
     * From login: phone, the SMS captcha the server sent (a wrong one refused), a password, done;
     * the new account is then signed in.
     */
    @Test
    public void registersWithTheSmsCaptchaAndTheNewAccountLogsIn() {
        LoginActivity_ login = Screens.openRoute(LoginActivity_.class, "login");
        Screens.tap(login, R.id.mTextViewQuickRegister);
        RegisterActivity_ register = Screens.startNext(RegisterActivity_.class);

        Screens.type(register, R.id.mEditTextPhoneNumber, PHONE);
        Screens.tap(register, R.id.mButtonRegisterPhoneNext);
        // Waits for three things at once: the captcha fragment, its field laid out, and the server
        // having recorded a captcha for the phone.
        MainLooper.until("the captcha page", () -> register.mCurrentFragment instanceof RegisterCaptchaFragment
                && register.findViewById(R.id.mEditTextCaptcha) != null
                && HostApplication.server().smsCaptcha(PHONE, 1) != null);
        String captcha = HostApplication.server().smsCaptcha(PHONE, 1);

        // Builds a code that cannot match: if the real captcha is 000000, it types 111111,
        // otherwise 000000.
        Screens.type(register, R.id.mEditTextCaptcha, captcha.equals("000000") ? "111111" : "000000");
        Screens.tap(register, R.id.mButtonNext);
        MainLooper.until("the refusal", () -> "Wrong code, please check the SMS".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal keeps the user on the captcha page.
        assertTrue(register.mCurrentFragment instanceof RegisterCaptchaFragment);

        Screens.type(register, R.id.mEditTextCaptcha, captcha);
        Screens.tap(register, R.id.mButtonNext);
        MainLooper.until("the password page", () -> register.mCurrentFragment instanceof RegisterPasswordFragment
                && register.findViewById(R.id.mEditTextRegisterPassword) != null);
        Screens.type(register, R.id.mEditTextRegisterPassword, "newmum88");
        Screens.tap(register, R.id.mButtonRegisterPasswordOK);
        MainLooper.until("the completed page", () -> register.mCurrentFragment instanceof RegisterCompletedFragment
                && register.findViewById(R.id.mButtonCompleted) != null);
        // The completed page repeats the phone just registered.
        assertEquals(PHONE, Screens.text(register, R.id.mTextViewPhone));

        Screens.tap(register, R.id.mButtonCompleted);
        // Completing signs the new account in and closes the register screen; the login screen is
        // expected to close as well.
        MainLooper.until("the sign-in", () -> UserSession.getInstance().isLoggedIn() && register.isFinishing());
        assertTrue(login.isFinishing());
        assertEquals(PHONE, UserSession.getInstance().currentUser.phone);
        // The password goes in the request's body, never in its link.
        assertEquals(0, HostAppRequests.count("GET /a/account/register.json"));
    }

    /** A registered phone is refused on the first page with the server's message. */
    @Test
    public void aRegisteredPhoneIsRefused() {
        RegisterActivity_ register = Screens.openRoute(RegisterActivity_.class, "register_page");
        Screens.type(register, R.id.mEditTextPhoneNumber, "13800000001");
        Screens.tap(register, R.id.mButtonRegisterPhoneNext);
        // Waits for the server's message, shown word for word as a toast.
        MainLooper.until("the refusal", () -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(register.mCurrentFragment instanceof RegisterPhoneFragment);
        // No captcha was recorded for the phone, so the refusal came before any SMS was sent.
        assertEquals(null, HostApplication.server().smsCaptcha("13800000001", 1));
    }

    /**
     * An invitation code the shop never gave is refused in a dialog; confirming goes on without
     * one, to the captcha page.
     */
    @Test
    public void anUnknownInvitationCodeIsRefusedAndCanBeLeftOut() {
        String phone = "13912340000";
        RegisterActivity_ register = Screens.openRoute(RegisterActivity_.class, "register_page");
        Screens.type(register, R.id.mEditTextPhoneNumber, phone);
        // A code the server does not know stops the first page with a dialog instead of moving on.
        Screens.type(register, R.id.mEditTextInvitation, "NOSUCH1");
        Screens.tap(register, R.id.mButtonRegisterPhoneNext);
        // Checks for null before isShowing, because no dialog may exist until the server answers.
        MainLooper.until("the refusal", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog refusal = ShadowDialog.getLatestDialog();
        assertEquals("This invitation code does not exist",
                ((TextView) refusal.findViewById(R.id.mTextViewContent)).getText().toString());
        assertTrue(register.mCurrentFragment instanceof RegisterPhoneFragment);

        ((LinearLayout) refusal.findViewById(R.id.mLinearLayoutButtons)).getChildAt(1).performClick();
        // Confirming through the dialog's second button moves to the captcha page, and the server
        // records an SMS for the phone.
        MainLooper.until("the captcha page", () -> register.mCurrentFragment instanceof RegisterCaptchaFragment
                && HostApplication.server().smsCaptcha(phone, 1) != null);
        // The presenter drops the refused code, so registration continues without one.
        assertEquals(null, register.mPresenter.invitationCode);
    }
}
