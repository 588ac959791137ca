/*
 * Tests the evaluations pages under Robolectric: the account's own list and the single-SKU page
 * reached by the myItemComment route. OrderPages signs in before each test and out after it, opens
 * pages by route, and finds a row by its text; the order for the SKU page comes from the fake
 * server's order store.
 */
package com.jalsania.bumpstobabes.user.evaluation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.jalsania.bumpstobabes.MainLooper;
import com.jalsania.bumpstobabes.user.ordermanage.OrderPages;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import shopserver.OrderStore;

@RunWith(RobolectricTestRunner.class)
public class MyEvaluationTest {

    @Before
    public void logIn() {
        // Every test here needs a signed-in account, so sign-in runs before each one.
        OrderPages.logIn();
    }

    /**
     * My evaluations list what the account wrote with its stars, text and the shop's reply;
     * one SKU's evaluation (route myItemComment) shows just that one and cannot be pulled to
     * refresh.
     */
    @After
    public void logOut() {
        OrderPages.logOut();
    }

    @Test
    public void listsMineAndShowsOneSkus() {
        MyEvaluationActivity all = OrderPages.open("myComment");
        // Waits until a row with the known evaluation text is shown; its texts must include the
        // shop's reply and the item's name.
        MainLooper.until("my evaluations", () -> OrderPages.rowWith(all.mRecyclerView, "宝宝很爱吃，口味清淡") != null);
        List<String> shown = OrderPages.texts(OrderPages.rowWith(all.mRecyclerView, "宝宝很爱吃，口味清淡"));
        assertTrue(shown.toString(), shown.contains("Reply: 感谢您的支持"));
        assertTrue(shown.toString(), shown.contains("潘迪婴儿果泥"));

        // Takes the first received order holding just one line of SKU 10081; get throws if the
        // store has none.
        OrderStore.Order order = OrderPages.orders(OrderStore.State.RECEIVED).stream()
                .filter(o -> o.lines.size() == 1 && o.lines.get(0).skuId == 10081).findFirst().get();
        // Route extras come in name/value pairs: order id, item id and SKU id.
        MyEvaluationActivity one = OrderPages.open("myItemComment", "orderId", order.id, "itemId", "1008", "skuId", "10081");
        MainLooper.until("the SKU's evaluation", () -> one.mRecyclerView.getAdapter().getItemCount() > 0
                && OrderPages.rowWith(one.mRecyclerView, "宝宝很爱吃，口味清淡") != null);
        // The pull-to-refresh view stays shown but disabled on the single-SKU page.
        assertEquals(View.VISIBLE, one.mPullToRefreshViewList.getVisibility());
        assertFalse(one.mPullToRefreshViewList.isEnabled());
    }
}
