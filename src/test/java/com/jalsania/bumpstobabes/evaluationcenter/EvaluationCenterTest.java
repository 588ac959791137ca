/*
 * Robolectric test of the evaluation center screen. For a received order it waits for a named
 * line's row, reads the row's action label, clicks it and reads the intent that the application
 * recorded as started. The @Before and @After hooks sign in and out through OrderPages around each
 * test. The row helper polls MainLooper until the list holds the named row, and received finds the
 * signed-in account's received order by its line count and SKU.
 */
package com.jalsania.bumpstobabes.evaluationcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalsania.bumpstobabes.MainLooper;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.user.ordermanage.OrderPages;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shopserver.OrderStore;

@RunWith(RobolectricTestRunner.class)
public class EvaluationCenterTest {

    @Before
    public void logIn() {
        OrderPages.logIn();
    }

    /**
     * An order's evaluation center lists its lines; a line not yet evaluated offers to write
     * one (route sendItemComment with the line), an evaluated one opens its evaluation (route
     * myItemComment with the order, item and SKU).
     */
    @After
    public void logOut() {
        OrderPages.logOut();
    }

    @Test
    public void listsTheLinesAndOpensWritingOrReading() {
        // A two-line order holding SKU 10082; the test expects its named line not yet evaluated,
        // so the row offers the writing route.
        OrderStore.Order twoLines = received(2, 10082);
        EvaluationCenterActivity center = OrderPages.open("evaluationCenter", "orderId", twoLines.id);
        View line = row(center, "潘迪婴儿果泥");
        TextView action = line.findViewById(R.id.mTextViewAction);
        assertEquals("评价晒单", action.getText().toString());
        action.performClick();
        // getNextStartedActivity consumes the recorded intent, so the later lookup sees only the
        // intent from the second click.
        Intent write = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.jalsania.bumpstobabes.evaluate.SendEvaluateActivity", write.getComponent().getClassName());
        // itemInfo carries the line as JSON; matching the skuId substring ties the started screen
        // to the line that was clicked.
        assertTrue(write.getStringExtra("itemInfo").contains("\"skuId\":10082"));

        // A one-line order holding SKU 10081, which the test expects already evaluated, so its row
        // offers the reading route.
        OrderStore.Order evaluated = received(1, 10081);
        EvaluationCenterActivity done = OrderPages.open("evaluationCenter", "orderId", evaluated.id);
        TextView read = row(done, "潘迪婴儿果泥").findViewById(R.id.mTextViewAction);
        assertEquals("查看评价", read.getText().toString());
        read.performClick();
        Intent mine = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The reading route receives the SKU and the order id as plain string extras rather than
        // as JSON.
        assertEquals("10081", mine.getStringExtra("skuId"));
        assertEquals(evaluated.id, mine.getStringExtra("orderId"));
    }

    private static View row(EvaluationCenterActivity center, String name) {
        RecyclerView list = center.findViewById(R.id.mRecyclerView);
        // Rows appear only after the order loads, so the lookup is polled; the row is then looked
        // up once more to return it.
        MainLooper.until("the order's lines", () -> OrderPages.rowWith(list, name) != null);
        return OrderPages.rowWith(list, name);
    }

    /** The account's received order of so many lines holding the SKU. */
    static OrderStore.Order received(int lines, long skuId) {
        // Scans the orders in the order OrderPages returns them and takes the first match; the
        // line count must match exactly, so a three-line order holding the SKU is skipped.
        for (OrderStore.Order order : OrderPages.orders(OrderStore.State.RECEIVED)) {
            if (order.lines.size() == lines && order.lines.stream().anyMatch(line -> line.skuId == skuId)) {
                return order;
            }
        }
        // A missing order fails the calling test here instead of handing back null.
        throw new AssertionError("no such order");
    }
}
