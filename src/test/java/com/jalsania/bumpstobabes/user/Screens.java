package com.jalsania.bumpstobabes.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.jalsania.android.cache.utils.MD5Utils;
import com.jalsania.bumpstobabes.MainLooper;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.bumpstobabes.user.session.Sessions;
import com.jalsania.bumpstobabes.user.session.UserSession;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/**
 * What the user tests share: opening a screen the way the app does (its route, then the activity
 * the router started), typing, tapping and signing in against the shop server replacement.
 */
public final class Screens {

    private Screens() {
    }

    /** Runs the route from a screen of the app (as a tab or link would) and creates the activity it started. */
    public static <T extends Activity> T openRoute(Class<T> expected, String action, String... args) {
        BTRouter.startAction(Robolectric.setupActivity(FragmentActivity.class), action, args);
        return startNext(expected);
    }

    /** Creates the activity last started (by the app under test), which must be of the class. */
    public static <T extends Activity> T startNext(Class<T> expected) {
        Intent intent = nextStarted();
        assertNotNull("no activity started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        MainLooper.until("the screen", () -> true);
        return activity;
    }

    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view to tap", view);
        view.performClick();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Signs in by phone and password as the login screen does; true on success. */
    public static boolean login(String phone, String password) {
        LoginResult result = new LoginResult();
        UserSession.getInstance().login(phone, MD5Utils.MD5Encode(password), null, result);
        MainLooper.until("the login and the user", () -> result.done && !Sessions.refreshing());
        return result.success;
    }

    /** Signs in by a third-party account as the login screen does; true on success. */
    public static boolean loginByThirdParty(String thirdPartyPlat, String paramMapJson) {
        Map<String, String> params = new HashMap<>();
        params.put("thirtPartyPlat", thirdPartyPlat);
        params.put("paramMapJson", paramMapJson);
        LoginResult result = new LoginResult();
        UserSession.getInstance().loginWithParams(params, result);
        MainLooper.until("the login and the user", () -> result.done && !Sessions.refreshing());
        return result.success;
    }

    /** Signs out once the user refresh a sign-in started has come back. */
    public static void logOut() {
        MainLooper.until("the user refresh", () -> !Sessions.refreshing());
        UserSession.getInstance().logout();
    }

    private static final class LoginResult implements UserSession.LoginCallback {
        boolean done;
        boolean success;

        @Override
        public void onSuccess() {
            done = success = true;
        }

        @Override
        public void onFailure(Code code) {
            done = true;
        }
    }
}
