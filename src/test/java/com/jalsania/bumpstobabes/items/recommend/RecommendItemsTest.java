/*
 * Opens the daily recommendation screen by route and checks the presenter's single page of items.
 * There must be twelve, consecutive by item id and wrapping from 1030 back to 1001. The adapter
 * holds the same twelve, and the pager reports no more pages.
 */
package com.jalsania.bumpstobabes.items.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.jalsania.bumpstobabes.MainLooper;
import com.jalsania.bumpstobabes.entity.Item;
import com.jalsania.bumpstobabes.router.BTRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecommendItemsTest {

    /**
     * Route daily_recommend opens today's dozen items: the catalogue read on from the day's
     * place, by item id, wrapping at its end; one page, so no more is asked.
     */
    @Test
    public void listsTodaysDozen() {
        FragmentActivity from = Robolectric.setupActivity(FragmentActivity.class);
        BTRouter.startAction(from, "daily_recommend");
        Intent intent = shadowOf(from).getNextStartedActivity();
        RecommendItemsActivity activity = Robolectric.buildActivity(RecommendItemsActivity.class, intent).setup().get();
        RecommendItemsFragment daily = (RecommendItemsFragment) activity.getSupportFragmentManager().getFragments().get(0);
        MainLooper.until("today's items", () -> !daily.mPresenter.items.isEmpty());
        List<Item> items = daily.mPresenter.items;
        assertEquals(12, items.size());
        for (int i = 1; i < items.size(); i++) {
            // The expected id is the previous one plus one, except that 1030 is followed by 1001;
            // for example 1029, 1030, 1001, 1002.
            long expected = items.get(i - 1).itemId == 1030 ? 1001 : items.get(i - 1).itemId + 1;
            assertEquals(expected, items.get(i).itemId);
        }
        assertEquals(12, daily.mAdapter.getItems().size());
        // A single page of twelve leaves the pager with nothing more to fetch.
        assertFalse(daily.mPresenter.pager.hasMore());
    }
}
