/*
 * Robolectric tests of the home tab. Each test starts WrapHomeFragment in a fresh FragmentActivity
 * through startAgain, which destroys the previous activity first. The first test checks the
 * channel pager, the unread badge and the header's search, message and category shortcuts; the
 * second checks the pop-up ad and its daily limit. Route taps are captured by a BTRouter handler
 * that appends each URI to opened. The @After hook destroys the last activity, removes the topic
 * route and logs the session out, so singleton state does not carry into other tests. Floor
 * requests are counted on the HostApplication server, which other tests also use.
 */
package com.jalsania.bumpstobabes.home.wrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.PopupWindow;

import com.jalsania.bumpstobabes.MainLooper;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.application.HostApplication;
import com.jalsania.bumpstobabes.category.CategoryActivity;
import com.jalsania.bumpstobabes.home.operating.ad.OperatingPopupManager;
import com.jalsania.bumpstobabes.home.operating.ad.OperatingPopupWindow;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.bumpstobabes.unread.UnreadCountManager;
import com.jalsania.bumpstobabes.user.Screens;
import com.jalsania.bumpstobabes.user.session.UserSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WrapHomeFragmentTest {

    /**
     * URIs opened through recorded routes, in the order they were opened.
     */
    private final List<String> opened = new ArrayList<>();
    /**
     * The activity of the current start; it is null until startAgain first runs.
     */
    private ActivityController<FragmentActivity> running;

    @After
    public void close() {
        // Only a test that started a screen has one to destroy.
        if (running != null) {
            running.pause().stop().destroy();
        }
        // Removes the handler that holds this instance's list, so it does not outlive the test.
        BTRouter.unregister("topic");
        UserSession.getInstance().logout();
    }

    /**
     * The home tab: the home page and a tab for each sub channel of the config (here the built-in
     * five), the message badge with the signed-in user's unread count once the tab is shown again,
     * and the header's search box (the home feed's guide word as its hint), messages and category
     * shortcut.
     */
    @Test
    public void showsChannelsBadgeAndOpensSearchMessagesAndCategories() {
        // Signing in first gives the badge a user whose unread count can be loaded.
        assertTrue(Screens.login("13800000001", "bumps123"));
        startAgain();
        FragmentActivity activity = running.get();
        WrapHomeFragment home = (WrapHomeFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // Six pages: the home page plus the five built-in sub channels.
        assertEquals(6, home.mViewPager.getAdapter().getCount());
        assertEquals("Home", home.mViewPager.getAdapter().getPageTitle(0).toString());
        assertEquals("Baby", home.mViewPager.getAdapter().getPageTitle(4).toString());

        // The tab is hidden and shown again because the test reads the unread count only after the
        // tab is shown a second time.
        activity.getSupportFragmentManager().beginTransaction().hide(home).commitNow();
        activity.getSupportFragmentManager().beginTransaction().show(home).commitNow();
        MainLooper.until("the unread count", () -> UnreadCountManager.getInstance().getCount() > 0);
        assertEquals(View.VISIBLE, home.mTextViewMsgNum.getVisibility());
        assertEquals(String.valueOf(UnreadCountManager.getInstance().getCount()), home.mTextViewMsgNum.getText().toString());

        // The hint changes only once the home feed's guide word has loaded, so it is polled.
        MainLooper.until("the guide word", () -> "纸尿裤".equals(String.valueOf(home.mEditTextSearch.getHint())));
        home.mEditTextSearch.performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.jalsania.bumpstobabes.search.SearchActivity", search.getComponent().getClassName());
        // These flags arrive as the strings "false" and "true", not as booleans.
        assertEquals("false", search.getStringExtra("showScanQR"));
        assertEquals("true", search.getStringExtra("showBackButton"));
        // The message icon is looked up in the fragment's view because, unlike the other header
        // controls, no field holds it.
        home.getView().findViewById(R.id.imageMessage).performClick();
        assertEquals("com.jalsania.bumpstobabes.user.message.MessageActivity_",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        home.mImageHomeToCategory.performClick();
        Intent category = shadowOf(activity).getNextStartedActivity();
        assertEquals(CategoryActivity.class.getName(), category.getComponent().getClassName());
    }

    /**
     * The home page's ad floor pops up over the home tab once the page's floors come from the
     * server, up to the floor's limit of times a day (two); a tap on it opens its action.
     */
    @Test
    public void popsUpTheAdUpToItsDailyLimit() {
        // A new process: the pop-up manager reads this test's app's count of the day (none yet).
        ReflectionHelpers.setStaticField(OperatingPopupManager.class, "instance", null);
        // The ad's tap goes to the topic route, where the handler records the URI so the topic id
        // can be read.
        record("topic");
        OperatingPopupWindow popup = startAndAwaitPopup();
        popup.getContentView().findViewById(R.id.imageView).performClick();
        // The ad floor's action names topic 502.
        assertEquals("502", Uri.parse(opened.get(0)).getQueryParameter("topicId"));

        // The second start shows a new window, the second of the two allowed in a day.
        OperatingPopupWindow second = startAndAwaitPopup();
        assertTrue(second != popup);
        // Counts the floor requests before the third start so the wait that follows knows when
        // that start has asked.
        int asked = floorRequests();
        startAgain();
        MainLooper.until("the third load of the floors", () -> floorRequests() > asked);
        // No event marks a pop-up that is held back, so the test lets 1.5 seconds of wall time
        // pass after the third request for its answer to be handled.
        long asked3 = System.currentTimeMillis();
        MainLooper.until("its answer to be shown", () -> System.currentTimeMillis() - asked3 > 1500);
        // The latest pop-up is still the second one, so the limit of two stopped a third from
        // showing.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() == second);
    }

    /** The home tab of a new start of the app (the one before is closed). */
    private OperatingPopupWindow startAndAwaitPopup() {
        // Builds a fresh activity each time, as a new start of the app would.
        startAgain();
        // Only a showing OperatingPopupWindow counts; any other kind of pop-up keeps the wait
        // going.
        MainLooper.until("the pop-up ad", () -> {
            PopupWindow latest = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return latest instanceof OperatingPopupWindow && latest.isShowing();
        });
        OperatingPopupWindow popup = (OperatingPopupWindow) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup;
    }

    /**
     * Destroys the previous activity before building the next, so only one home tab is running at
     * a time.
     */
    private void startAgain() {
        if (running != null) {
            running.pause().stop().destroy();
        }
        running = Robolectric.buildActivity(FragmentActivity.class).setup();
        start(running.get());
    }

    /**
     * Counts every floor request the server has seen, including earlier tests' requests, so
     * callers compare counts taken before and after instead of reading an absolute number.
     */
    private static int floorRequests() {
        return (int) HostApplication.server().requests().stream().filter(r -> r.path.equals("/a/oper_group.json")).count();
    }

    /**
     * commitNow adds the fragment at once, so its views exist when this returns.
     */
    private static WrapHomeFragment start(FragmentActivity activity) {
        WrapHomeFragment home = WrapHomeFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        return home;
    }

    private void record(String route) {
        // Records each opened URI as a string and returns true.
        BTRouter.register(route, (context, uri, flags) -> {
            opened.add(uri.toString());
            return true;
        });
    }
}
