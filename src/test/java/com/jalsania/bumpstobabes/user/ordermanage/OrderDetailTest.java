package com.jalsania.bumpstobabes.user.ordermanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsania.bumpstobabes.MainLooper;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.application.HostApplication;
import com.jalsania.bumpstobabes.user.ordermanage.detail.OrderDetailAcitivty;
import com.jalsania.bumpstobabes.widgets.dialog.SingleChoiceDialog;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import shopserver.OrderStore;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {

    @Before
    public void logIn() {
        OrderPages.logIn();
    }

    /**
     * An unpaid order's page shows its line, its costs and the buttons its state allows;
     * cancelling asks for a reason (the config's, "don't want it" chosen first) and the server
     * moves the order to cancelled with the reason picked, then the page closes.
     */
    @After
    public void logOut() {
        OrderPages.logOut();
    }

    @Test
    public void showsAnUnpaidOrderAndCancelsItWithAReason() {
        OrderStore.Order order = OrderPages.orders(OrderStore.State.UNPAID).stream()
                .filter(o -> o.lines.get(0).skuId == 10061).findFirst().get();
        OrderDetailAcitivty page = OrderPages.open("orderDetail", "orderId", order.id, "isMainOrder", "true");
        MainLooper.until("the order", () -> page.findViewById(R.id.mPullToRefreshView).getVisibility() == View.VISIBLE);

        assertEquals(1, ((ViewGroup) page.findViewById(R.id.mGoodsContainer)).getChildCount());
        assertEquals("¥88.0", text(page, R.id.mActualCost));
        assertEquals("+¥10.0", text(page, R.id.mFreight));
        assertEquals(View.VISIBLE, page.findViewById(R.id.mButtonPay).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.mButtonCancel).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.mButtonTracking).getVisibility());

        page.findViewById(R.id.mButtonCancel).performClick();
        SingleChoiceDialog reasons = (SingleChoiceDialog) ShadowDialog.getLatestDialog();
        assertEquals(1, reasons.getCurrentChosenPositon());
        reasons.setCurrentChosenPositon(2);
        ViewGroup buttons = reasons.findViewById(R.id.mLayoutButtons);
        buttons.getChildAt(1).performClick();
        MainLooper.until("the cancel", () -> page.isFinishing());
        assertEquals(OrderStore.State.CANCELLED, order.state);
        assertEquals("Found it cheaper", order.cancelReason);
    }

    /**
     * An order paid elsewhere while its page was open can no longer be cancelled: the server
     * refuses (-32), the page stays and the order stays paid.
     */
    @Test
    public void aCancelTheServerRefusesLeavesTheOrder() {
        OrderStore.Order order = OrderPages.orders(OrderStore.State.UNPAID).stream()
                .filter(o -> o.lines.get(0).skuId == 10051).findFirst().get();
        OrderDetailAcitivty page = OrderPages.open("orderDetail", "orderId", order.id);
        MainLooper.until("the order", () -> page.findViewById(R.id.mPullToRefreshView).getVisibility() == View.VISIBLE);
        order.pay("alipay", System.currentTimeMillis());

        page.findViewById(R.id.mButtonCancel).performClick();
        SingleChoiceDialog reasons = (SingleChoiceDialog) ShadowDialog.getLatestDialog();
        ((ViewGroup) reasons.findViewById(R.id.mLayoutButtons)).getChildAt(1).performClick();
        MainLooper.until("the refusal", () -> HostApplication.server().requests().stream()
                .anyMatch(request -> request.path.equals("/a/order/" + order.id + "/cancel.json")));
        // The answer comes on a network thread within moments of the request; let it arrive.
        long answered = System.currentTimeMillis() + 500;
        MainLooper.until("the answer", () -> System.currentTimeMillis() > answered);
        assertFalse(page.isFinishing());
        assertEquals(OrderStore.State.PAID, order.state);
    }

    private static String text(OrderDetailAcitivty page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
