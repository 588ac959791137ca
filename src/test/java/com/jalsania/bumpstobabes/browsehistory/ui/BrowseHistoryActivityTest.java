package com.jalsania.bumpstobabes.browsehistory.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.LinearLayout;

import com.jalsania.bumpstobabes.MainLooper;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.browsehistory.BrowseHistoryManager;
import com.jalsania.bumpstobabes.browsehistory.BrowseHistoryRepository;
import com.jalsania.bumpstobabes.browsehistory.detail.storage.BrowseHistoryDao;
import com.jalsania.bumpstobabes.detail.item.ItemDetailActivityTest;
import com.jalsania.bumpstobabes.entity.BrowseHistoryEntity;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.bumpstobabes.user.Screens;
import com.jalsania.bumpstobabes.servertime.ServerTime;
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

import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class BrowseHistoryActivityTest {

    private static final long DAY = 24L * 3600 * 1000;

    /** A manager of this test's start; the app's singleton keeps the store of the run's first start. */
    private final BrowseHistoryManager history = new BrowseHistoryManager();

    @After
    public void logOut() {
        EventBus.getDefault().unregister(history);
        UserSession.getInstance().logout();
    }

    /**
     * A guest's views, kept on the phone, go to the account when the guest signs in (as the main
     * screen's registration of the manager has it), and an item page seen signed in joins them;
     * the history page then shows them by day, newest first, and edit mode deletes the chosen ones
     * from the server. (The account views no item in other tests, which would join its history.)
     */
    @Test
    public void guestViewsMergeOnLoginListByDayAndDelete() {
        Application app = RuntimeEnvironment.getApplication();
        BrowseHistoryDao dao = new BrowseHistoryDao(app);
        dao.clear();
        dao.saveItem("1002", ServerTime.getInstance().currentMillis() - 2 * DAY);
        history.removeItem("1001"); // the item page records a view so
        EventBus.getDefault().register(history);
        assertTrue(Screens.login("13800000006", "baby1234"));
        MainLooper.until("the merge", () -> new BrowseHistoryRepository().isEmpty());
        ItemDetailActivityTest.open("1006");

        BTRouter.startAction(app, Intent.FLAG_ACTIVITY_NEW_TASK, "browseHistory");
        Intent intent = shadowOf(app).getNextStartedActivity();
        BrowseHistoryActivity_ page = Robolectric.buildActivity(BrowseHistoryActivity_.class, intent).setup().get();
        BrowseHistoryFragment fragment = (BrowseHistoryFragment) page.getSupportFragmentManager()
                .findFragmentById(R.id.fragmentBrowseHistory);
        MainLooper.until("the history", () -> fragment.mAdapter.getEntities().size() == 5);
        assertEquals(List.of(BrowseHistoryEntity.TYPE_DATE, BrowseHistoryEntity.TYPE_ITEM, BrowseHistoryEntity.TYPE_ITEM,
                BrowseHistoryEntity.TYPE_DATE, BrowseHistoryEntity.TYPE_ITEM), types(fragment));
        assertEquals(1006, fragment.mAdapter.getEntities().get(1).historyItem.item.itemId);
        assertEquals(1001, fragment.mAdapter.getEntities().get(2).historyItem.item.itemId);

        fragment.mTextViewEditMode.performClick();
        MainLooper.until("the edit mode", () -> true);
        fragment.mRecyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.mViewRoot).performClick();
        MainLooper.until("the rows laid out again", () -> fragment.mRecyclerView.findViewHolderForAdapterPosition(2) != null);
        fragment.mRecyclerView.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.mViewRoot).performClick();
        page.findViewById(R.id.textViewEditModeButtonsDelete).performClick();
        LinearLayout buttons = ShadowDialog.getLatestDialog().findViewById(R.id.mLinearLayoutButtons);
        buttons.getChildAt(buttons.getChildCount() - 1).performClick();
        MainLooper.until("the deletion", () -> fragment.mAdapter.getEntities().size() == 2);
        assertEquals(1002, fragment.mAdapter.getEntities().get(1).historyItem.item.itemId);
        assertTrue(fragment.mAdapter.getEntities().stream().noneMatch(entity -> entity.historyItem != null
                && (entity.historyItem.item.itemId == 1001 || entity.historyItem.item.itemId == 1006)));
    }

    private static List<Integer> types(BrowseHistoryFragment fragment) {
        List<Integer> types = new ArrayList<>();
        for (BrowseHistoryEntity entity : fragment.mAdapter.getEntities()) {
            types.add(entity.type);
        }
        return types;
    }
}
