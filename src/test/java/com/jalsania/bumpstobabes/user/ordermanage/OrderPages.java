package com.jalsania.bumpstobabes.user.ordermanage;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.jalsania.android.cache.utils.MD5Utils;
import com.jalsania.bumpstobabes.MainLooper;
import com.jalsania.bumpstobabes.application.HostApplication;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.bumpstobabes.user.session.UserSession;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import shopserver.OrderStore;

/**
 * How the order, return and evaluation tests reach their pages: signed in as the first test
 * account (whose orders the server seeds in each state), through the app's router.
 */
public final class OrderPages {

    public static final String PHONE = "13800000001";

    private OrderPages() {
    }

    public static void logIn() {
        if (UserSession.getInstance().isLoggedIn()) {
            return;
        }
        boolean[] done = new boolean[1];
        UserSession.getInstance().login(PHONE, MD5Utils.MD5Encode("bumps123"), null, new UserSession.LoginCallback() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onFailure(Code code) {
            }
        });
        MainLooper.until("the login", () -> done[0]);
    }

    /** The account's orders in a state on the server, newest first. */
    public static List<OrderStore.Order> orders(OrderStore.State state) {
        return HostApplication.server().orders().of(PHONE, state);
    }

    /** Opens a route as the app does and starts the activity it names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(String action, String... args) {
        Application app = RuntimeEnvironment.getApplication();
        BTRouter.startAction(app, Intent.FLAG_ACTIVITY_NEW_TASK, action, args);
        return started(app);
    }

    /** The activity the app last asked to start (from a page or the application), created and shown. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T started(android.content.Context from) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
