/*
 * Covers the logger's caught-exception records. They are listed on their screen and cleared from
 * the file by the menu action. They are read back by a re-created recorder only while logging is
 * enabled. They sort newest first under the item comparator.
 */
package com.jalsania.logger.catchex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.widget.TextView;

import com.jalsania.logger.LoggerManager;
import com.jalsania.logger.R;
import com.jalsania.logger.entity.CatchExEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CatchExLogActivityTest {

    @Test
    public void caughtExceptionsAreListedAndCleared() {
        Application app = RuntimeEnvironment.getApplication();
        LoggerManager.getInstance().setContext(app).setEnabled(true);
        // The screen shows this message with a "LocalizedMessage:" prefix, as asserted below.
        LoggerManager.getInstance().logCatchEx(new IllegalArgumentException("bad sku"));

        CatchExLogActivity activity = Robolectric.setupActivity(CatchExLogActivity.class);
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        TextView message = list.getChildAt(0).findViewById(R.id.mMessageView);
        assertEquals("LocalizedMessage:bad sku", message.getText().toString());

        // RoboMenu takes the inflated menu; item 0 is the clear action, as the empty list
        // afterwards shows.
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onOptionsItemSelected(menu.getItem(0));
        assertEquals(0, list.getAdapter().getItemCount());
        // Cleared in the file too: a new recorder reads nothing back.
        LoggerManager.getInstance().setContext(app);
        // Setting the context again reads the file afresh, and an empty file gives null, not an
        // empty list.
        assertNull(LoggerManager.getInstance().getCatchExItems());
    }

    /**
     * A record written while enabled is read back after the context is set again; while disabled,
     * nothing is read back or written.
     */
    @Test
    public void recordsSurviveARestartOnlyWhileEnabled() {
        Application app = RuntimeEnvironment.getApplication();
        LoggerManager.getInstance().setContext(app).setEnabled(true);
        LoggerManager.getInstance().logCatchEx(new IllegalStateException("kept"));
        LoggerManager.getInstance().setContext(app);
        // The record survives the re-read because it was written while logging was enabled.
        assertEquals("kept", LoggerManager.getInstance().getCatchExItems().get(0).localizedMessage);

        // While disabled, both the read and the write are skipped: reading gives null and
        // "dropped" is never stored.
        LoggerManager.getInstance().setEnabled(false).logCatchEx(new IllegalStateException("dropped"));
        assertNull(LoggerManager.getInstance().getCatchExItems());
        // Enabled again, only "kept" is on file, so the count is 1.
        assertEquals(1, LoggerManager.getInstance().setEnabled(true).getCatchExItems().size());
    }

    @Test
    public void newestComesFirst() {
        List<CatchExEntity.CatchExItem> items = new ArrayList<>();
        for (long time : new long[]{1, 3, 2}) {
            CatchExEntity.CatchExItem item = new CatchExEntity.CatchExItem();
            item.time = time;
            items.add(item);
        }
        // Input times 1, 3, 2 come out as 3, 2, 1, so a larger time sorts first.
        Collections.sort(items, new ItemTimeComparator(null));
        List<Long> times = new ArrayList<>();
        for (CatchExEntity.CatchExItem item : items) {
            times.add(item.time);
        }
        assertEquals(Arrays.asList(3L, 2L, 1L), times);
    }
}
