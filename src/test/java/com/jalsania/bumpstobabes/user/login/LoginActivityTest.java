package com.jalsania.bumpstobabes.user.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.jalsania.bumpstobabes.HostAppRequests;
import com.jalsania.bumpstobabes.MainLooper;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.application.HostApplication;
import com.jalsania.bumpstobabes.user.Screens;
import com.jalsania.bumpstobabes.user.servicecenter.FeedbackActivity_;
import com.jalsania.bumpstobabes.user.session.UserSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @After
    public void logOut() {
        Screens.logOut();
    }

    /**
     * A screen that needs a signed-in user opens login first; a wrong password shows the server's
     * message, the right one signs in and goes on to that screen.
     */
    @Test
    public void wrongPasswordShowsTheServersMessageAndTheRightOneGoesOn() {
        LoginActivity_ login = Screens.openRoute(LoginActivity_.class, "feedback");
        assertEquals("Log in", Screens.text(login, R.id.mTextViewLoginTitle));

        Screens.type(login, R.id.mEditTextLoginUsername, "13800000001");
        Screens.type(login, R.id.mEditTextLoginPassword, "bumps124");
        Screens.tap(login, R.id.mButtonLogin);
        MainLooper.until("the refusal", () -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserSession.getInstance().isLoggedIn());

        // After a failure the image captcha row shows; its text goes with the next try.
        assertEquals(View.VISIBLE, login.findViewById(R.id.mLayoutImageCaptcha).getVisibility());
        Screens.type(login, R.id.mEditTextImageCaptcha, "ab12");
        Screens.type(login, R.id.mEditTextLoginPassword, "bumps123");
        Screens.tap(login, R.id.mButtonLogin);
        MainLooper.until("the login", login::isFinishing);
        assertTrue(UserSession.getInstance().isLoggedIn());
        Screens.startNext(FeedbackActivity_.class);
        // The password goes in the request's body, never in its link.
        assertEquals(0, HostAppRequests.count("GET /a/account/13800000001/login.json"));
    }

    /** An empty phone keeps the button off and, tapped anyway, is refused before any request. */
    @Test
    public void emptyPhoneIsRefusedBeforeAnyRequest() {
        LoginActivity_ login = Screens.openRoute(LoginActivity_.class, "login");
        Screens.type(login, R.id.mEditTextLoginUsername, "");
        Screens.type(login, R.id.mEditTextLoginPassword, "bumps123");
        assertFalse(login.findViewById(R.id.mButtonLogin).isEnabled());
        int requests = HostApplication.server().requests().size();

        Screens.tap(login, R.id.mButtonLogin);
        assertEquals("请输入11位手机号码", ShadowToast.getTextOfLatestToast());
        assertTrue(HostApplication.server().requests().stream().skip(requests)
                .noneMatch(r -> r.path.endsWith("/login.json")));
    }

    /** Third-party sign-in: Weibo's SDK answers a cancel, which leaves the user logged out with a message. */
    @Test
    public void cancelledWeiboSignInLeavesTheUserLoggedOut() {
        LoginActivity_ login = Screens.openRoute(LoginActivity_.class, "login");
        Screens.tap(login, R.id.mLayoutWeibo);
        MainLooper.until("the answer", () -> "Sign-in was not completed".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserSession.getInstance().isLoggedIn());
        assertFalse(login.isFinishing());
    }
}
