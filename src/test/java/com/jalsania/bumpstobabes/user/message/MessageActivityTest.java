/*
 * Signs in as a message test account, opens the message center through its route and drives its
 * tabbed lists on the Robolectric main looper. The lists fill after the screen starts, so each
 * check waits through MainLooper.until instead of asserting at once. tabCount reads the badge
 * number from a tab's icon view, so either tab can be checked the same way.
 */
package com.jalsania.bumpstobabes.user.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jalsania.bumpstobabes.MainLooper;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.user.Screens;
import com.jalsania.bumpstobabes.user.servicecenter.FeedbackActivity_;
import com.jalsania.bumpstobabes.user.session.UserSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    /**
     * Runs after each test, so a signed-in session never carries over into the next test.
     */
    @After
    public void logOut() {
        Screens.logOut();
    }

    /**
     * The message center opens on the activities tab with its unread count, lists the messages
     * newest first, and a tapped message opens its action; the order tab counts its own types.
     */
    @Test
    public void listsMessagesByTypeWithUnreadCountsAndOpensTheirActions() {
        assertTrue(Screens.login("13800000005", "message123"));
        MessageActivity_ center = Screens.openRoute(MessageActivity_.class, "messageCenter");
        RecyclerView list = (RecyclerView) center.findViewById(R.id.mRecyclerView);
        // Waits for both the adapter count and the attached child views, because the title below
        // is read through getChildAt(0), which needs laid-out rows and not just adapter data.
        MainLooper.until("the activity messages", () -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        assertEquals("1", tabCount(center, 0));
        assertEquals("春季特卖", ((TextView) list.getChildAt(0).findViewById(R.id.mTextViewTitle)).getText().toString());

        list.getChildAt(0).performClick();
        Screens.startNext(FeedbackActivity_.class);

        // Switching the pager to position 1 shows the order tab, whose badge is polled rather than
        // asserted at once, since its value may only appear after the switch settles.
        center.mViewPager.setCurrentItem(1);
        MainLooper.until("the order messages' count", () -> "2".equals(tabCount(center, 1)));
    }

    /**
     * Casts the pager's adapter to MessagePagerAdapter to reach a tab's icon view; tab is a
     * zero-based pager position, 0 for activities and 1 for orders as used above.
     */
    private static String tabCount(MessageActivity center, int tab) {
        MessagePagerAdapter tabs = (MessagePagerAdapter) center.mViewPager.getAdapter();
        return ((TextView) tabs.getPageIconView(tab).findViewById(R.id.mTextViewNumber)).getText().toString();
    }
}
