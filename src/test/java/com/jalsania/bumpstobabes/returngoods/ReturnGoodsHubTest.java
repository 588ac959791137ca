package com.jalsania.bumpstobabes.returngoods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalsania.android.networking.BTMsg;
import com.jalsania.android.networking.NetBean;
import com.jalsania.android.networking.NetResult;
import com.jalsania.android.networking.http.RequestParams;
import com.jalsania.bumpstobabes.CheckoutOrders;
import com.jalsania.bumpstobabes.MainLooper;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.application.HostApplication;
import com.jalsania.bumpstobabes.net.BTNetService;
import com.jalsania.bumpstobabes.net.SimpleNetHandler;
import com.jalsania.bumpstobabes.user.Screens;
import com.jalsania.bumpstobabes.user.ordermanage.OrderPages;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import shopserver.HttpRequest;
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

    private static final String PAGED = "13800000007";

    /**
     * The hub opens on the returnable orders (a received order's lines with a return button,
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

    /**
     * With 45 orders, returns and refunds, each tab asks for the next page each time its end
     * shows, until the server has no more, and lists every row once.
     */
    @Test
    public void eachListPagesToItsEnd() {
        OrderPages.logOut();
        assertTrue(Screens.login(PAGED, "profile123"));
        AtomicInteger applied = new AtomicInteger();
        AtomicReference<String> refused = new AtomicReference<>();
        // Every order is made before the first return is posted: the server's threads read the store.
        List<OrderStore.Order> received = new ArrayList<>();
        for (int i = 0; i < 45; i++) {
            OrderStore.Order order = CheckoutOrders.unpaid(PAGED, 10061, 3900, 2);
            order.state = OrderStore.State.RECEIVED;
            received.add(order);
            OrderStore.Order cancelled = CheckoutOrders.unpaid(PAGED, 10061, 3900, 1);
            cancelled.state = OrderStore.State.CANCELLED;
            cancelled.payTime = cancelled.createTime;
        }
        for (OrderStore.Order order : received) {
            RequestParams params = new RequestParams();
            params.put("orderId", order.id);
            params.put("orderSkuId", 10061);
            params.put("num", 1);
            params.put("returnGoodsReason", "不想要了");
            BTNetService.post("/a/return_goods.json", params, new SimpleNetHandler<NetBean>() {
                @Override
                public void onResultSuccess(NetResult netResult, BTMsg btMsg, NetBean bean, Object o) {
                    applied.incrementAndGet();
                }

                @Override
                public void onResultError(NetResult netResult, BTMsg btMsg, Object o) {
                    refused.set(String.valueOf(netResult));
                }
            });
        }
        MainLooper.until("the returns", () -> {
            assertNull("a return refused", refused.get());
            return applied.get() == 45;
        });
        int asked = HostApplication.server().requests().size();

        ReturnGoodsActivity hub = OrderPages.open("return_goods");
        // The tip and a header and a line per order.
        scrollToEnd(OrderPages.tabList(hub, 0, R.id.mRecyclerView), "/a/return_goods/order_list.json", 1 + 2 * 45, asked);
        scrollToEnd(OrderPages.tabList(OrderPages.open("return_goods", "pageName", "record_list"), 1, R.id.recyclerView),
                "/a/return_goods/return_goods_list.json", 45, asked);
        scrollToEnd(OrderPages.tabList(OrderPages.open("return_goods", "pageName", "refund_list"), 2, R.id.mRecyclerView),
                "/a/refund/refund_list/v2.json", 45, asked);
    }

    /** Scrolls a list to its end until it holds all its rows, having asked each page once. */
    private static void scrollToEnd(RecyclerView list, String path, int rows, int asked) {
        MainLooper.until(path + "'s rows", () -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return list.getAdapter().getItemCount() == rows;
        });
        List<HttpRequest> sent = HostApplication.server().requests();
        for (int offset = 20; offset <= 40; offset += 20) {
            int page = offset;
            assertEquals(path + " at " + page, 1, sent.subList(asked, sent.size()).stream()
                    .filter(r -> r.path.equals(path) && r.longParam("offset", 0) == page).count());
        }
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
