/*
 * Opens the hot items screen by route, reads its first fragment and checks the presenter's items.
 * The first page must hold twenty items in descending sales volume, headed by item 1009. Scrolling
 * past the last row makes the list load the rest, and a second scroll after that must leave the
 * count unchanged. The back button then finishes the activity.
 */
package com.jalsania.bumpstobabes.items.hot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.jalsania.bumpstobabes.MainLooper;
import com.jalsania.bumpstobabes.entity.Item;
import com.jalsania.bumpstobabes.router.BTRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HotItemsTest {

    /**
     * Route hot_items opens the hot items: those in stock, best sellers first, twenty to a page;
     * scrolling to the end adds the rest and then asks no more; back closes the screen.
     */
    @Test
    public void listsBestSellersAndPages() {
        FragmentActivity from = Robolectric.setupActivity(FragmentActivity.class);
        BTRouter.startAction(from, "hot_items");
        Intent intent = shadowOf(from).getNextStartedActivity();
        HotItemsActivity activity = Robolectric.buildActivity(HotItemsActivity.class, intent).setup().get();
        HotItemsFragment hot = (HotItemsFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // Exactly twenty means the first page has arrived and nothing more yet.
        MainLooper.until("the first page", () -> hot.mPresenter.items.size() == 20);
        List<Item> items = hot.mPresenter.items;
        assertEquals(1009, items.get(0).itemId);
        for (int i = 1; i < items.size(); i++) {
            assertTrue(items.get(i - 1).salesVolume >= items.get(i).salesVolume);
        }

        RecyclerView list = hot.mRecyclerView;
        // Scrolling to the last row and then 10 more pixels produces the scroll event that asks
        // for the next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        list.scrollBy(0, 10);
        MainLooper.until("the last page", () -> hot.mPresenter.items.size() > 20);
        int all = hot.mPresenter.items.size();
        // The adapter must show the same number of items as the presenter holds.
        assertEquals(all, hot.mAdapter.getItems().size());
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        list.scrollBy(0, 10);
        // Runs every task now queued on the main looper, so any further request would already have
        // changed the count.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(all, hot.mPresenter.items.size());

        activity.findViewById(com.jalsania.bumpstobabes.R.id.mImageBack).performClick();
        assertTrue(activity.isFinishing());
    }
}
