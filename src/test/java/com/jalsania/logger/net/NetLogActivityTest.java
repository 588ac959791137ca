/*
 * Checks the net-log screen and the net log manager behind it. A logged response shows as a
 * collapsed row that a tap expands into its detail. New entries reach the open screen, and the
 * filter is applied as typed. The manager keeps only the newest fifty entries, and its filter
 * falls back to plain text when the pattern is invalid.
 */
package com.jalsania.logger.net;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalsania.logger.LoggerManager;
import com.jalsania.logger.R;
import com.jalsania.logger.entity.NetLogEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetLogActivityTest {

    /**
     * Both managers are singletons, so each test starts enabled and empty, not with the other
     * test's entries.
     */
    @Before
    public void enable() {
        LoggerManager.getInstance().setContext(RuntimeEnvironment.getApplication()).setEnabled(true);
        NetLogManager.getInstance().setEnabled(true);
        NetLogManager.getInstance().clear();
    }

    @Test
    public void loggedResponseIsListedWithItsDetail() {
        LoggerManager.getInstance().logNet(NetLogEntity.newResponseInstance(200, "www.shop.example/cart/list",
                "Content-Type: application/json", "page=2", "{\"code\":0}"));

        NetLogActivity activity = Robolectric.setupActivity(NetLogActivity.class);
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        TextView title = row.findViewById(R.id.mTitleView);
        TextView content = row.findViewById(R.id.mContentView);
        assertEquals("[200] www.shop.example/cart/list", title.getText().toString());
        // Rows start collapsed; the tap below expands one to show the request, the headers and the
        // response, in that order.
        assertEquals(View.GONE, content.getVisibility());

        row.performClick();
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals("Request: page=2\nHeader:\nContent-Type: application/json\nResponse:\n{\"code\":0}",
                content.getText().toString());

        // A new entry reaches the open screen through the manager's listener.
        LoggerManager.getInstance().logNet(NetLogEntity.newResponseInstance(500, "www.shop.example/order", "", "", "error"));
        // The count grows without reopening the screen.
        assertEquals(2, list.getAdapter().getItemCount());
        ((EditText) activity.findViewById(R.id.mFilterEditView)).setText("CART");
        // "CART" matches only the cart/list entry, so the filter ignores case.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void filterFallsBackToPlainTextAndKeepsTheLatestFifty() {
        // 51 entries, one more than are kept, so host/0 is dropped.
        for (int i = 0; i < 51; i++) {
            NetLogManager.getInstance().addEntity(NetLogEntity.newResponseInstance(200, "host/" + i, "", "", "a(b"));
        }
        assertEquals(50, NetLogManager.getInstance().filter("").size());
        // null filters like "", and the oldest kept entry, host/1, comes first.
        assertEquals("host/1", NetLogManager.getInstance().filter(null).get(0).url);
        // "a(" is no valid pattern, so it is matched as text.
        assertEquals(50, NetLogManager.getInstance().filter("a(").size());
        // As a pattern, the dot matches any one character; just one of the fifty entries matches
        // it.
        assertEquals(1, NetLogManager.getInstance().filter("host/5.a").size());
    }
}
