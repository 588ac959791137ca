package com.jalsania.bumpstobabes.returngoods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalsania.bumpstobabes.MainLooper;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.user.ordermanage.OrderPages;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import shopserver.OrderStore;

@RunWith(RobolectricTestRunner.class)
public class ReturnGoodsHubTest {

    @Before
    public void logIn() {
        OrderPages.logIn();
    }

    @After
    public void logOut() {
        OrderPages.logOut();
    }

    /**
     * K1: the hub opens on the returnable orders (a received order's lines with a return button,
     * each listed once though the list asks for its first page twice; a cross-border one's too,
     * which only explains the service; a line returned in full is not listed); "record_list"
     * opens the return records and "refund_list" the refunds, each with its state and money.
     */
    @Test
    public void showsReturnableOrdersReturnsAndRefunds() {
        ReturnGoodsActivity apply = OrderPages.open("return_goods");
        RecyclerView applyList = OrderPages.tabList(apply, 0, R.id.mRecyclerView);
        MainLooper.until("the returnable orders", () -> OrderPages.rowWith(applyList, "潘迪高铁米粉") != null);
        // The tip alone fills the list at first, so its end shows and it asks for the first page again.
        long shown = System.currentTimeMillis();
        MainLooper.until("the second answer", () -> System.currentTimeMillis() - shown > 1000);
        assertEquals(1, rowsWith(applyList, "潘迪高铁米粉"));
        assertNotNull(OrderPages.rowWith(applyList, "牧场金装婴儿奶粉"));
        assertNull(OrderPages.rowWith(applyList, "Order " + returnedInFull().id));
        View row = OrderPages.rowWith(applyList, "潘迪高铁米粉");
        assertEquals(View.VISIBLE, row.findViewById(R.id.mTextViewToReturnGoods).getVisibility());

        ReturnGoodsActivity records = OrderPages.open("return_goods", "pageName", "record_list");
        assertEquals(1, records.mViewPager.getCurrentItem());
        RecyclerView recordList = OrderPages.tabList(records, 1, R.id.recyclerView);
        MainLooper.until("the return records", () -> OrderPages.rowWith(recordList, "Refunded") != null);
        assertTrue(OrderPages.texts(OrderPages.rowWith(recordList, "Refunded")).contains("潘迪婴儿果泥"));

        ReturnGoodsActivity refunds = OrderPages.open("return_goods", "pageName", "refund_list");
        assertEquals(2, refunds.mViewPager.getCurrentItem());
        RecyclerView refundList = OrderPages.tabList(refunds, 2, R.id.mRecyclerView);
        MainLooper.until("the refunds", () -> refundList.getChildCount() > 0);
        List<String> refund = OrderPages.texts(refundList.getChildAt(0));
        assertTrue(refund.toString(), refund.contains("Refunded"));
        assertTrue(refund.toString(), refund.contains("Refund ¥19.00"));
    }

    /** The received order whose one line the seeded refunded return took back whole. */
    private static OrderStore.Order returnedInFull() {
        for (OrderStore.Order order : OrderPages.orders(OrderStore.State.RECEIVED)) {
            if (order.lines.size() == 1 && order.lines.get(0).skuId == 10081) {
                return order;
            }
        }
        throw new AssertionError("no such order");
    }

    /** How many rows of a list show a text; the list is scrolled to each row in turn. */
    private static int rowsWith(RecyclerView list, String text) {
        int rows = 0;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && OrderPages.texts(holder.itemView).contains(text)) {
                rows++;
            }
        }
        return rows;
    }
}
