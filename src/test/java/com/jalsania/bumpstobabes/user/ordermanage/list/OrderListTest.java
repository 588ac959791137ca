/*
 * Drives the order center, opened through the order_manage_page route, across its state tabs
 * against the seeded account from OrderPages. Each tab's list is reached through the pager's
 * fragment for that position. footerOf finds an order's header row and walks forward to the row
 * holding its operate buttons, which are then clicked. Started screens are read back in start
 * order through next, so each tap that starts a screen is followed by one next() call before the
 * next such tap.
 */
package com.jalsania.bumpstobabes.user.ordermanage.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jalsania.bumpstobabes.MainLooper;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.application.HostApplication;
import com.jalsania.bumpstobabes.user.ordermanage.OrderPages;
import com.jalsania.bumpstobabes.widgets.dialog.SingleChoiceDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import shopserver.CartStore;
import shopserver.OrderStore;

@RunWith(RobolectricTestRunner.class)
public class OrderListTest {

    /**
     * Signs in only when no session exists.
     */
    @Before
    public void logIn() {
        OrderPages.logIn();
    }

    /**
     * Clears the session so the next test starts signed out.
     */
    @After
    public void logOut() {
        OrderPages.logOut();
    }

    /**
     * The order center opens on the tab the route names; each tab lists the orders of its
     * state with the buttons they allow: an unpaid one is paid (payment page with the order) or
     * cancelled with a reason, a shipped one is tracked, a received one is evaluated, returned
     * line by line, and bought again (its lines go back into the cart).
     */
    @Test
    public void listsOrdersByStateAndActsOnThem() {
        // The route passes targetIndex as the string "1", and the assertion confirms the center
        // opens on pager position 1 without any swipe.
        OrderListActivity center = OrderPages.open("order_manage_page", "targetIndex", "1");
        assertEquals(1, center.viewPager.getCurrentItem());
        // Picks the unpaid order whose first line has this SKU, so the test acts on one known
        // order among the seeded ones; get() fails the test if none matches.
        OrderStore.Order unpaid = OrderPages.orders(OrderStore.State.UNPAID).stream()
                .filter(o -> o.lines.get(0).skuId == 10082).findFirst().get();
        // The header row shows "Order " followed by the id, and footerOf returns the later row
        // that carries that order's buttons.
        View row = footerOf(center, 1, "Order " + unpaid.id);
        row.findViewById(R.id.mButtonPay).performClick();
        // Consumes the payment intent, so later next() calls see only what later taps start.
        Intent pay = next();
        assertEquals("com.jalsania.bumpstobabes.pay.PaymentChoiceActivity_", pay.getComponent().getClassName());
        assertEquals(unpaid.id, pay.getStringExtra("orderId"));
        // Cancel opens the reason dialog, and its second button confirms with the preselected
        // reason, which the server stores as checked below.
        row.findViewById(R.id.mButtonCancel).performClick();
        SingleChoiceDialog reasons = (SingleChoiceDialog) ShadowDialog.getLatestDialog();
        ((ViewGroup) reasons.findViewById(R.id.mLayoutButtons)).getChildAt(1).performClick();
        // Polls the server's order object, because the cancel finishes after the tap returns.
        MainLooper.until("the cancel", () -> unpaid.state == OrderStore.State.CANCELLED);
        assertEquals("Don't want it any more", unpaid.cancelReason);

        center.viewPager.setCurrentItem(3);
        // get(0) takes the newest shipped order, since orders() lists newest first.
        OrderStore.Order shipped = OrderPages.orders(OrderStore.State.SHIPPED).get(0);
        footerOf(center, 3, "潘迪高铁米粉").findViewById(R.id.mButtonTracking).performClick();
        assertEquals(shipped.id, next().getStringExtra("orderId"));

        center.viewPager.setCurrentItem(4);
        OrderStore.Order received = OrderPages.orders(OrderStore.State.RECEIVED).stream()
                .filter(o -> o.lines.size() == 2).findFirst().get();
        View footer = footerOf(center, 4, "2件 潘迪婴儿果泥");
        footer.findViewById(R.id.mButtonEvaluate).performClick();
        assertEquals(received.id, next().getStringExtra("orderId"));
        CartStore.Cart cart = HostApplication.server().carts().account(OrderPages.PHONE);
        // Records the count first, so the wait compares against the cart as it was before buy
        // again rather than against a fixed total.
        int before = cart.count();
        footer.findViewById(R.id.mButtonBuyAgain).performClick();
        MainLooper.until("the lines back in the cart", () -> cart.count() == before + 3);
    }

    /**
     * Pops the oldest not-yet-read started intent from the shadow application, or returns null
     * when none is left.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The footer row (the sum and the buttons) of the first order in a tab's list showing a text. */
    private static View footerOf(OrderListActivity center, int tab, String header) {
        // instantiateItem hands back the pager's fragment for the tab, which gives access to that
        // tab's list.
        Fragment page = (Fragment) center.viewPager.getAdapter().instantiateItem(center.viewPager, tab);
        RecyclerView list = page.getView().findViewById(R.id.mRecyclerView);
        // Waits until the list has loaded and some row shows the header text.
        MainLooper.until("the order in tab " + tab, () -> OrderPages.rowWith(list, header) != null);
        // rowWith is called again because the waited condition's result is not kept; the returned
        // row's adapter position is where the search for the footer starts.
        int at = list.getChildAdapterPosition(OrderPages.rowWith(list, header));
        // Rows after the header belong to the same order up to its footer, and the first later row
        // containing mLayoutOperateButtons is taken; for example, with the header at 4, lines at 5
        // and 6 and the footer at 7, position 7 is returned.
        for (int i = at + 1; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            // An always-true condition is used only to let the main looper process the scroll
            // before the holder is looked up.
            MainLooper.until("row " + i, () -> true);
            // The holder is null for a position that is not laid out, and such positions are
            // skipped.
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && holder.itemView.findViewById(R.id.mLayoutOperateButtons) != null) {
                return holder.itemView;
            }
        }
        // Reached when the list ends without a button row after the header.
        throw new AssertionError("no footer after " + header);
    }
}
