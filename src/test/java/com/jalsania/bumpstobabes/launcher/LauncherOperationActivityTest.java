package com.jalsania.bumpstobabes.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.os.Looper;
import android.view.View;

import com.jalsania.bumpstobabes.MainLooper;
import com.jalsania.bumpstobabes.main.MainActivity_;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.bumpstobabes.welcome.WelcomePresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LauncherOperationActivityTest {

    /**
     * The running start pages from the server, weightiest first, in a pager that loops (the last
     * page before the first, the first after the last); it counts down from the page's Time (3 s),
     * scrolls on every 3 s and goes home when the count reaches 0.
     */
    @Test
    public void listsScrollsCountsDownAndMovesOn() {
        LauncherOperationActivity_ launcher = start();
        assertEquals(4, launcher.mViewPager.getAdapter().getCount());
        assertEquals(102, page(launcher, 0).content.id);
        assertEquals(101, page(launcher, 1).content.id);
        assertEquals(102, page(launcher, 2).content.id);
        assertEquals(1, launcher.mViewPager.getCurrentItem());
        assertEquals("In 3s · Skip", launcher.mTextViewCountDown.getText().toString());

        idleFor(1000);
        assertEquals("In 2s · Skip", launcher.mTextViewCountDown.getText().toString());
        assertEquals(1, launcher.mViewPager.getCurrentItem());
        idleFor(2000);
        assertEquals(2, launcher.mViewPager.getCurrentItem());
        assertEquals(1, launcher.mIndicator.getCurrentIndicate());
        idleFor(1000);
        assertTrue(launcher.isFinishing());
        assertEquals(1, homeStarts());
    }

    /** Tapping a page goes home and on to the page's own target, through the router, with its alias. */
    @Test
    public void tappingAPageOpensItsTarget() {
        LauncherOperationActivity_ launcher = start();
        Uri[] opened = new Uri[1];
        BTRouter.register("home", (context, uri, flags) -> {
            opened[0] = uri;
            return true;
        });
        try {
            page(launcher, 1).imageView.performClick();
        } finally {
            BTRouter.unregister("home");
        }
        assertEquals("user", opened[0].getQueryParameter("pageName"));
        assertEquals("{\"alias\":\"AndStartPage\"}", opened[0].getQueryParameter("refParams"));
        assertTrue(launcher.isFinishing());
    }

    /** Back, or the count-down's own skip, goes home at once; the count-down then goes nowhere. */
    @Test
    public void backSkipsThePages() {
        LauncherOperationActivity_ launcher = start();
        launcher.mTextViewCountDown.performClick();
        assertTrue(launcher.isFinishing());
        idleFor(5000);
        assertEquals(1, homeStarts());
    }

    /** What the welcome screen leaves it: the start pages the server answers. */
    private static LauncherOperationActivity_ start() {
        WelcomePresenter.clearCachedBean();
        new WelcomePresenter(null).load();
        MainLooper.until("the start pages", () -> WelcomePresenter.getCachedBean() != null);
        LauncherOperationActivity_ launcher = Robolectric.setupActivity(LauncherOperationActivity_.class);
        assertFalse(launcher.isFinishing());
        return launcher;
    }

    /** The page the pager holds at a position (it keeps the pages next to the current one). */
    private static LauncherOperationItemView page(LauncherOperationActivity launcher, int position) {
        ViewPager pager = launcher.mViewPager;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() - pager.getScrollX() == (position - pager.getCurrentItem()) * pager.getWidth()) {
                return (LauncherOperationItemView) child;
            }
        }
        throw new AssertionError("no page at " + position);
    }

    /** Routes to "home" since the last look: the main screens started. */
    private static long homeStarts() {
        long starts = 0;
        for (Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); intent != null;
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(MainActivity_.class.getName())) {
                starts++;
            }
        }
        return starts;
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
