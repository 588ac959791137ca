/*
 * Fills the phone's history store with 13 guest views and opens the item page's history drawer. It
 * then checks that the drawer shows the first ten of them and asks the server with a page size of
 * ten. The server's request log is shared by the run, so only requests made after the drawer's
 * launch are searched.
 */
package com.jalsania.bumpstobabes.browsehistory.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.jalsania.bumpstobabes.MainLooper;
import com.jalsania.bumpstobabes.application.HostApplication;
import com.jalsania.bumpstobabes.browsehistory.detail.storage.BrowseHistoryDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shopserver.HttpRequest;

@RunWith(RobolectricTestRunner.class)
public class ItemBrowseHistoryActivityTest {

    /**
     * The item page's history drawer shows a guest's recent views, assembled by the server
     * from the rows kept on the phone, ten a page.
     */
    @Test
    public void showsTheGuestsRecentViewsTenAPage() {
        BrowseHistoryDao dao = new BrowseHistoryDao(RuntimeEnvironment.getApplication());
        // Clearing the store first makes the 13 rows below the only ones there.
        dao.clear();
        for (int i = 0; i < 13; i++) {
            // Items 1001 to 1013, viewed at 1000 to 13000, each later than the one before.
            dao.saveItem(String.valueOf(1001 + i), 1000L * (i + 1));
        }
        Activity itemPage = Robolectric.setupActivity(Activity.class);
        // sOpening is static and so keeps its value across tests in the run. It is set to false
        // before open is called.
        ItemBrowseHistoryActivity.sOpening = false;
        ItemBrowseHistoryActivity.open(itemPage);
        Intent intent = shadowOf(itemPage).getNextStartedActivity();
        // Taken before the drawer is built, so the drawer's requests come after this index.
        int asked = HostApplication.server().requests().size();
        ItemBrowseHistoryActivity_ drawer = Robolectric.buildActivity(ItemBrowseHistoryActivity_.class, intent).setup().get();

        // The adapter is null until the drawer sets it, and the first page holds 10 of the 13
        // views.
        MainLooper.until("the first page", () -> drawer.mRecyclerView.getAdapter() != null
                && ((BrowseHistoryAdapter) drawer.mRecyclerView.getAdapter()).getContentCount() == 10);
        // The first history request after the launch; get() throws if there was none.
        HttpRequest request = HostApplication.server().requests().stream().skip(asked)
                .filter(r -> r.path.equals("/a/item_history/assem.json")).findFirst().get();
        assertEquals("10", request.param("limit"));
    }
}
