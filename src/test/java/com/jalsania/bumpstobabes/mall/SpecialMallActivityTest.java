/*
 * Tests the topic page under Robolectric. A bare activity starts the "topic" route with a topicId
 * and a title, and the built SpecialMallActivity_ shows that title at once, then waits for the
 * server's 8 items. A click on share must then start the share activity, with the topic's link
 * inside its shareData extra.
 */
package com.jalsania.bumpstobabes.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.jalsania.bumpstobabes.MainLooper;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.router.BTRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpecialMallActivityTest {

    /**
     * Route topic opens the topic page: its title, its HTML header and its items (those of the
     * topic's categories) from the server; share hands the topic's link to the share screen.
     */
    @Test
    public void showsTheTopicAndSharesIt() {
        FragmentActivity from = Robolectric.setupActivity(FragmentActivity.class);
        // This route is started from an activity rather than from the application, so its intent
        // is read from that activity's shadow on the next line.
        BTRouter.startAction(from, "topic", "topicId", "502", "title", "洗护专题");
        Intent intent = shadowOf(from).getNextStartedActivity();
        SpecialMallActivity_ topic = Robolectric.buildActivity(SpecialMallActivity_.class, intent).setup().get();
        // The title comes from the route parameter and is checked before any server answer
        // arrives.
        assertEquals("洗护专题", topic.mTextViewTitle.getText().toString());
        // 8 is the number of items the server returns across the topic's categories.
        MainLooper.until("the topic's items", () -> topic.mMallAdapter.getContentCount() == 8);
        assertEquals(View.VISIBLE, topic.mImageViewShare.getVisibility());

        topic.mImageViewShare.performClick();
        Intent share = shadowOf(topic).getNextStartedActivity();
        assertEquals("com.jalsania.bumpstobabes.event.ShareActivity", share.getComponent().getClassName());
        // Only the topic's path is checked, as a substring of the shareData extra.
        assertTrue(share.getStringExtra("shareData").contains("/topic/502.html"));
    }
}
