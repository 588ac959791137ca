package com.jalsania.bumpstobabes.user.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalsania.bumpstobabes.MainLooper;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.user.Screens;
import com.jalsania.bumpstobabes.user.login.LoginActivity_;
import com.jalsania.bumpstobabes.user.modifypassword.ModifyPasswordActivity_;
import com.jalsania.bumpstobabes.user.session.UserSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountManageActivityTest {

    private static final String PHONE = "13800000004";

    @After
    public void logOut() {
        Screens.logOut();
    }

    /**
     * Account management shows the signed-in account and leads to the password change: a wrong
     * old password shows the server's message alone; then the old password fails and the new one
     * works.
     */
    @Test
    public void changesThePasswordWithTheOldOne() {
        assertTrue(Screens.login(PHONE, "change123"));
        AccountManageActivity_ account = Screens.openRoute(AccountManageActivity_.class, "account_manage");
        assertEquals(PHONE, Screens.text(account, R.id.mTextViewCurrentAccount));
        Screens.tap(account, R.id.mLayoutModifyPassword);
        ModifyPasswordActivity_ modify = Screens.startNext(ModifyPasswordActivity_.class);

        Screens.type(modify, R.id.mEditTextPasswordOld, "change124");
        Screens.type(modify, R.id.mEditTextPasswordNew, "changed45");
        Screens.tap(modify, R.id.mTextViewRight);
        MainLooper.until("the refusal", () -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));

        Screens.type(modify, R.id.mEditTextPasswordOld, "change123");
        Screens.tap(modify, R.id.mTextViewRight);
        MainLooper.until("the change", () -> "Password changed".equals(ShadowToast.getTextOfLatestToast()));
        Screens.logOut();
        assertFalse(Screens.login(PHONE, "change123"));
        assertTrue(Screens.login(PHONE, "changed45"));
    }

    /** The page needs a signed-in user: logged out, its route opens login first. */
    @Test
    public void loggedOutItOpensLogin() {
        Screens.openRoute(LoginActivity_.class, "account_manage");
    }
}
