/*
 * Signs in as the seeded account, opens tracking for its newest shipped order through the
 * order_tracking route, and checks the carrier, the waybill and the node views the activity adds
 * to its container. After the copy tap, it reads the system clipboard and the latest toast to
 * confirm both effects.
 */
package com.jalsania.bumpstobabes.user.ordertracking;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalsania.bumpstobabes.MainLooper;
import com.jalsania.bumpstobabes.user.ordermanage.OrderPages;
import com.jalsania.bumpstobabes.user.ordertracking.view.OrderTrackingCurStateView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import shopserver.OrderStore;

@RunWith(RobolectricTestRunner.class)
public class OrderTrackingTest {

    /**
     * A shipped order's tracking shows its carrier, its waybill and the logistics nodes
     * newest first (the newest in the current-state style); copy puts the waybill number on the
     * clipboard.
     */
    @After
    public void logOut() {
        // Runs after each test, so the session opened inside the test is always closed.
        OrderPages.logOut();
    }

    @Test
    public void showsTheNodesAndCopiesTheWaybill() {
        OrderPages.logIn();
        OrderStore.Order order = OrderPages.orders(OrderStore.State.SHIPPED).get(0);
        OrderTrackingActivity page = OrderPages.open("order_tracking", "orderId", order.id);
        // Waits until three node views are present, the number of logistics nodes this test
        // expects for the order.
        MainLooper.until("the logistics", () -> page.mOrderTrackingContainer.getChildCount() == 3);

        assertEquals("Carrier: 顺丰速运", page.mTextViewCarrier.getText().toString());
        assertEquals("Waybill: SF1029384756", page.mTextViewTrackingNumber.getText().toString());
        View newest = page.mOrderTrackingContainer.getChildAt(0);
        // Compares the superclass rather than the class itself, so a subclass of
        // OrderTrackingCurStateView passes, while a node view of another type fails.
        assertEquals(OrderTrackingCurStateView.class, newest.getClass().getSuperclass());
        assertEquals("派送中，快递员 张三", ((TextView) newest.findViewById(com.jalsania.bumpstobabes.R.id.mTextViewContent)).getText().toString());

        page.mViewCopy.performClick();
        // Robolectric keeps a working clipboard for the app, so the primary clip holds what the
        // copy view set.
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SF1029384756", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Waybill number copied", ShadowToast.getTextOfLatestToast());
    }
}
