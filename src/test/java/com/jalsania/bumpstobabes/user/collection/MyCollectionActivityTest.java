/*
 * Tests the collected-items page under Robolectric: the order of the list and deleting several
 * items in edit mode. The fake server's collection for the account is set to three items first,
 * then the page is opened through the router and its fragment's adapter is read until all three
 * are loaded. Rows are found by matching each view holder's item id, and the server's set is
 * checked after the deletion.
 */
package com.jalsania.bumpstobabes.user.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.jalsania.bumpstobabes.MainLooper;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.application.HostApplication;
import com.jalsania.bumpstobabes.entity.Item;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.bumpstobabes.user.Screens;
import com.jalsania.bumpstobabes.user.session.UserSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MyCollectionActivityTest {

    @After
    public void logOut() {
        // Only the session is logged out here; open screens are left as they are.
        UserSession.getInstance().logout();
    }

    /** The collected items, newest first; edit mode takes two of them out at once. */
    @Test
    public void listsNewestFirstAndDeletesSeveral() {
        Set<Long> collected = HostApplication.server().collectedItems("13800000002");
        // Cleared first so items from other tests do not change the count of three.
        collected.clear();
        collected.add(1001L);
        collected.add(1002L);
        collected.add(1003L);
        assertTrue(Screens.login("13800000002", "welcome2"));

        Application app = RuntimeEnvironment.getApplication();
        // The router starts the route from the application, so the intent is taken from the
        // application's record of started activities and the page built from it.
        BTRouter.startAction(app, Intent.FLAG_ACTIVITY_NEW_TASK, "myCollection");
        Intent intent = shadowOf(app).getNextStartedActivity();
        MyCollectionActivity_ page = Robolectric.buildActivity(MyCollectionActivity_.class, intent).setup().get();
        MyCollectionFragment fragment = (MyCollectionFragment) page.getSupportFragmentManager()
                .findFragmentById(R.id.fragmentMyCollection);
        MainLooper.until("the collection", () -> fragment.mAdapter.getItems().size() == 3);
        // Items come back in the reverse of the order they were added.
        assertEquals(List.of(1003L, 1002L, 1001L), ids(fragment));

        fragment.mTextViewEditMode.performClick();
        MainLooper.until("the edit mode", () -> true);
        row(fragment, 1003).performClick();
        row(fragment, 1002).performClick();
        page.findViewById(R.id.textViewEditModeButtonsDelete).performClick();
        LinearLayout buttons = ShadowDialog.getLatestDialog().findViewById(R.id.mLinearLayoutButtons);
        // The last button in the confirm dialog's row carries out the deletion.
        buttons.getChildAt(buttons.getChildCount() - 1).performClick();
        MainLooper.until("the deletion", () -> fragment.mAdapter.getItems().size() == 1);
        assertEquals(List.of(1001L), ids(fragment));
        // The server keeps only the item that was not selected.
        assertEquals(Set.of(1001L), HostApplication.server().collectedItems("13800000002"));
    }

    /** The row of a shown item, as a tap reaches it. */
    private static View row(MyCollectionFragment fragment, long itemId) {
        // Walks the attached children, matching each view holder's item id; the root view inside
        // the row is returned because that is the view a tap reaches. An item not on screen throws
        // an AssertionError.
        for (int i = 0; i < fragment.mRecyclerView.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = fragment.mRecyclerView.getChildViewHolder(fragment.mRecyclerView.getChildAt(i));
            if (holder instanceof CollectionItemHolder && ((CollectionItemHolder) holder).item.itemId == itemId) {
                return holder.itemView.findViewById(R.id.mViewRoot);
            }
        }
        throw new AssertionError("no row shows item " + itemId);
    }

    /**
     * Item ids in the adapter's order, compared against the expected order.
     */
    private static List<Long> ids(MyCollectionFragment fragment) {
        List<Long> ids = new ArrayList<>();
        for (Item item : fragment.mAdapter.getItems()) {
            ids.add(item.itemId);
        }
        return ids;
    }
}
