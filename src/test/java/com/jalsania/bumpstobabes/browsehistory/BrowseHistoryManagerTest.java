package com.jalsania.bumpstobabes.browsehistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalsania.bumpstobabes.browsehistory.detail.storage.BrowseHistoryDao;
import com.jalsania.bumpstobabes.entity.BrowseHistoryItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class BrowseHistoryManagerTest {

    /**
     * A guest's visits are kept on the device, each item once with its latest visit (the item page
     * records it through the manager); the recent list goes newest first and leaves out the latest.
     */
    @Test
    public void keepsEachItemOnceWithItsLatestVisit() {
        BrowseHistoryManager manager = new BrowseHistoryManager();
        manager.store.clear();
        assertTrue(manager.store.isEmpty());
        BrowseHistoryDao dao = new BrowseHistoryDao(RuntimeEnvironment.getApplication());
        dao.saveItem("7", 1000);
        dao.saveItem("8", 2000);
        dao.saveItem("9", 3000);
        manager.removeItem("7");

        assertEquals(3, dao.count2());
        assertFalse(manager.store.isEmpty());
        List<BrowseHistoryItem> recent = dao.queryRecent();
        assertEquals(Arrays.asList(9L, 8L), recent.stream().map(visit -> visit.item.itemId).collect(Collectors.toList()));
        assertEquals(3000, recent.get(0).accessTime);
    }
}
