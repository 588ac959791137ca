package com.jalsania.bumpstobabes.user.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.QueuedWork;

import com.jalsania.android.cache.utils.MD5Utils;
import com.jalsania.bumpstobabes.MainLooper;
import com.jalsania.bumpstobabes.application.HostApplication;
import com.jalsania.bumpstobabes.entity.net.user.User;
import com.jalsania.bumpstobabes.net.BTNetService;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.utils.cache.DiskCache;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class UserSessionTest {

    private final UserSession session = UserSession.getInstance();

    @After
    public void logOut() {
        session.logout();
    }

    /**
     * Login by account and password: the user comes from the server, the session cookie and the
     * user survive a restart, and logging out clears both.
     */
    @Test
    public void sessionSurvivesARestartAndLogoutClearsIt() throws IOException {
        Result result = login("bumps123");
        MainLooper.until("the user", () -> session.currentUser.id == 1001);
        assertTrue(result.success && session.isLoggedIn());
        assertEquals("豆豆妈妈", session.currentUser.name);
        assertTrue(sessionCookieSaved());

        // counted before the restart, whose refresh may reach the server before the next line
        int asked = userRequests();
        restart();
        assertTrue(session.isLoggedIn());
        assertEquals("豆豆妈妈", session.currentUser.name);
        MainLooper.until("the user refreshed", () -> userRequests() > asked && !session.refreshing);

        session.logout();
        assertFalse(session.isLoggedIn());
        assertFalse(hasSessionCookie(BTNetService.getCookieStore()));
        assertNull(DiskCache.getObject("UserInfoCache", User.class, null));
        assertFalse(sessionCookieSaved());
        restart();
        assertFalse(session.isLoggedIn());
    }

    private Result login(String password) {
        Result result = new Result();
        session.login("13800000001", MD5Utils.MD5Encode(password), null, result);
        MainLooper.until("the login", () -> result.success || result.failure != null);
        return result;
    }

    /** What a new process holds: an empty session, then BumpsApplication's restoreSession. */
    private void restart() {
        session.loggedIn = false;
        session.currentUser = User.unloginUser();
        session.restoreSession();
    }

    /**
     * Whether a new process would find the session cookie: the cookie store's preference file
     * once the pending writes are done (read as a file, since this JVM keeps earlier readers).
     */
    private static boolean sessionCookieSaved() throws IOException {
        QueuedWork.waitToFinish();
        File prefs = new File(HostApplication.processContext().getDataDir(), "shared_prefs/CookiePrefsFile.xml");
        return prefs.exists() && Files.readString(prefs.toPath()).contains("cookie_" + BTNetService.COOKIE_NAME);
    }

    private static boolean hasSessionCookie(CookieStore store) {
        for (Cookie cookie : store.getCookies()) {
            if (cookie.getName().equals(BTNetService.COOKIE_NAME)) {
                return true;
            }
        }
        return false;
    }

    private static int userRequests() {
        return (int) HostApplication.server().requests().stream().filter(r -> r.toString().startsWith("GET /a/user.json")).count();
    }

    private static final class Result implements UserSession.LoginCallback {
        boolean success;
        Code failure;

        @Override
        public void onSuccess() {
            success = true;
        }

        @Override
        public void onFailure(Code code) {
            failure = code;
        }
    }
}
