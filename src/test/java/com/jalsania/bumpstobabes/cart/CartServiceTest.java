/*
 * Drives the shared CartManager singleton against the app's test server, from a guest's adds
 * through login to settlement. The test issues asynchronous cart calls and waits on the main
 * looper until each call's callback or the cart's state shows the result. The order matters: the
 * guest lines are added first, then the user logs in, then mergeCart folds them into the account's
 * cart, and only then is settlement tried. Result records how each call ended.
 */
package com.jalsania.bumpstobabes.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.jalsania.bumpstobabes.MainLooper;
import com.jalsania.bumpstobabes.application.HostApplication;
import com.jalsania.bumpstobabes.cart.param.SkuItemParams;
import com.jalsania.bumpstobabes.entity.net.cart.CartPayUnit;
import com.jalsania.bumpstobabes.user.Screens;
import com.jalsania.bumpstobabes.user.session.UserSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CartServiceTest {

    private final CartManager cart = CartManager.getInstance();

    @After
    public void logOut() {
        // Logging out first and then clearing leaves neither a session nor local lines for the
        // next test.
        UserSession.getInstance().logout();
        cart.clearCart();
    }

    /**
     * A guest adds items (the badge count follows), an add past the stock and buy limit is
     * refused with the server's text, and after login the guest's lines merge into the account's
     * cart, priced by warehouse; buying one SKU at once goes to settlement.
     */
    @Test
    public void guestAddsThenLoginMergesTheCart() {
        // Both the local cart and the account's server-side cart start empty, so the merge result
        // depends only on what this test adds.
        cart.clearCart();
        HostApplication.server().carts().account("13800000002").clear();
        Result first = new Result();
        cart.addItem(new SkuItemParams(1001, 10011, 2, 1), first);
        // The badge counts quantities, not lines: adding 2 of SKU 10011 gives a count of 2.
        MainLooper.until("the add", () -> first.done && cart.getCartCount() == 2);

        Result second = new Result();
        cart.addItem(new SkuItemParams(1006, 10061, 1, 1), second);
        // 2 + 1 = 3 after one unit of SKU 10061 is added.
        MainLooper.until("the second add", () -> second.done && cart.getCartCount() == 3);

        Result refused = new Result();
        // This asks for 9 more of the SKU that already holds 2, which the server refuses.
        cart.addItem(new SkuItemParams(1001, 10011, 9, 1), refused);
        MainLooper.until("the refusal", () -> refused.done);
        assertEquals("库存不足，最多可买10件", refused.failure);
        // A refused add leaves the count at 3.
        assertEquals(3, cart.getCartCount());

        assertTrue(Screens.login("13800000002", "welcome2"));
        cart.mergeCart();
        // The cart is loaded asynchronously after the merge; the wait ends once both warehouses'
        // pay units exist.
        MainLooper.until("the merged cart", () -> cart.getCartInfo() != null && cart.getCartInfo().payUnits != null
                && cart.getCartInfo().payUnits.size() == 2);
        assertEquals(3, cart.getCartCount());
        // The Hong Kong unit is expected first in the list of pay units.
        CartPayUnit hongKong = cart.getCartInfo().payUnits.get(0);
        assertEquals("HK01", hongKong.warehouseCode);
        assertEquals(516, hongKong.costInfo.productSellingPriceAmount, 0.001);
        assertEquals(30, hongKong.costInfo.productDiscount, 0.001);
        assertTrue(hongKong.canGenerOrder);

        // Buying at once settles the one SKU, as settlement of type 1.
        Activity item = Robolectric.setupActivity(Activity.class);
        // Buying at once goes through settleItem with a quantity of 2; its callback's outcome is
        // not checked.
        cart.settleItem(new SkuItemParams(1006, 10061, 2, 1), new Result(), item);
        // Settlement starts asynchronously, so the test peeks until an activity start shows up
        // before reading it.
        MainLooper.until("the settlement", () -> shadowOf(item).peekNextStartedActivity() != null);
        Intent settlement = shadowOf(item).getNextStartedActivity();
        assertEquals("1", settlement.getStringExtra("type"));
        assertTrue(settlement.getStringExtra("itemInfo").contains("\"skuId\":10061"));
    }

    /**
     * Records either outcome. done is set on success and on failure alike, so waits also end on a
     * refusal; failure keeps the server's tip text.
     */
    private static final class Result implements CartManager.CartOperationCallback {
        boolean done;
        String failure;

        @Override
        public void onSuccess() {
            done = true;
        }

        @Override
        public void onFailure(String tip) {
            failure = tip;
            done = true;
        }
    }
}
