/*
 * Walks the settings screen for a signed-in user through four steps in this order: clearing the
 * disc cache, checking for an update, switching the language, and logging out. Logout closes the
 * screen, so it comes last. Each step is confirmed by its effect rather than its look: the cache
 * size, the test server's recorded requests, the intent that was started, and the session state.
 */
package com.jalsania.bumpstobabes.user.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.jalsania.bumpstobabes.MainLooper;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.application.HostApplication;
import com.jalsania.bumpstobabes.f.LanguageManager;
import com.jalsania.bumpstobabes.main.MainActivity_;
import com.jalsania.bumpstobabes.user.Screens;
import com.jalsania.bumpstobabes.user.session.UserSession;
import com.jalsania.bumpstobabes.utils.cache.DiskCache;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @After
    public void logOut() {
        Screens.logOut();
    }

    /**
     * The settings clear the disc cache, check for an update on the server, switch the language
     * (the main screen starts again) and log out, which closes them.
     */
    @Test
    public void clearsCacheChecksUpdateSwitchesLanguageAndLogsOut() {
        assertTrue(Screens.login("13800000005", "message123"));
        SettingActivity_ setting = Screens.openRoute(SettingActivity_.class, "setting");
        assertEquals(View.VISIBLE, setting.findViewById(R.id.mViewLogout).getVisibility());

        // Something is written first, so that the size of zero reached after the tap shows the
        // clear took effect and was not already true.
        DiskCache.saveObject("SettingActivityTest", "something cached");
        assertNotEquals(0, DiskCache.getCacheSize());
        Screens.tap(setting, R.id.mCache);
        MainLooper.until("the cleared cache", () -> DiskCache.getCacheSize() == 0);

        // Only requests after this index are searched, so an update check made earlier in the run
        // cannot satisfy the wait.
        int asked = HostApplication.server().requests().size();
        Screens.tap(setting, R.id.mLayoutCheckUpdate);
        MainLooper.until("the update check", () -> HostApplication.server().requests().stream().skip(asked)
                .anyMatch(request -> request.path.equals("/a/ver/check.json")));

        String language = LanguageManager.getLanguage();
        Screens.tap(setting, R.id.mLayoutSwitchLanguage);
        // Switching the language restarts the main screen: the next started intent must target
        // MainActivity_ and carry the terminate extra set to true.
        Intent restart = Screens.nextStarted();
        assertEquals(MainActivity_.class.getName(), restart.getComponent().getClassName());
        assertTrue(restart.getBooleanExtra("terminate", false));
        assertNotEquals(language, LanguageManager.getLanguage());
        Screens.tap(setting, R.id.mLayoutSwitchLanguage); // back to the language of the other tests
        assertEquals(language, LanguageManager.getLanguage());

        // Logout takes effect at once: the session state and the finishing flag are checked
        // without waiting on the looper.
        Screens.tap(setting, R.id.mViewLogout);
        assertFalse(UserSession.getInstance().isLoggedIn());
        assertTrue(setting.isFinishing());
    }
}
