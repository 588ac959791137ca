/*
 * Drives a pick-N coudan page with a logged-in cart. The test empties the server-side cart for the
 * account, logs in and adds one SKU through the add helper. It routes "xSelectNCoudan" with id "1"
 * from a bare activity and builds CoudanActivity_ from the intent that Robolectric recorded. It
 * waits for three items and the summary, adds a second SKU, then cycles the lifecycle so the page
 * shows again and recounts. The After hook logs out and clears CartManager, because the session
 * and the cart are singletons that outlive the test.
 */
package com.jalsania.bumpstobabes.coudan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.jalsania.bumpstobabes.MainLooper;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.application.HostApplication;
import com.jalsania.bumpstobabes.cart.CartManager;
import com.jalsania.bumpstobabes.cart.param.SkuItemParams;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.bumpstobabes.user.Screens;
import com.jalsania.bumpstobabes.user.session.UserSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CoudanPageTest {

    @After
    public void logOut() {
        // Logging out and clearing the cart keeps this account's state from reaching the next
        // test.
        UserSession.getInstance().logout();
        CartManager.getInstance().clearCart();
    }

    /**
     * A pick-N coudan page lists the activity's items and says what the cart still lacks;
     * once one more of them is in the cart, the page's summary counts it when shown again.
     */
    @Test
    public void pickNPageShowsWhatIsMissingAndFollowsTheCart() {
        // Starting from an empty server cart makes the summary's counts come only from the SKUs
        // added here.
        HostApplication.server().carts().account("13800000001").clear();
        assertTrue(Screens.login("13800000001", "bumps123"));
        add(new SkuItemParams(1005, 10051, 1, 1));
        Activity from = Robolectric.setupActivity(Activity.class);
        // startAction only records the intent under Robolectric; the next line reads that intent
        // back so the activity can be built by hand.
        BTRouter.startAction(from, "xSelectNCoudan", "id", "1");
        Intent started = shadowOf(from).getNextStartedActivity();
        ActivityController<CoudanActivity_> controller = Robolectric.buildActivity(CoudanActivity_.class, started).setup();
        // The page is found by the tag "TAG_COUDAN", and its adapter and title fields are then
        // read directly.
        CoudanFragment page = (CoudanFragment) controller.get().getSupportFragmentManager().findFragmentByTag("TAG_COUDAN");

        // The items arrive asynchronously, so the test waits for the adapter to exist and to hold
        // 3 items.
        MainLooper.until("the items", () -> page.mAdapter != null && page.mAdapter.getItems().size() == 3);
        assertEquals("米粉果泥任选", page.mTextViewTitle.getText().toString());
        MainLooper.until("the summary", () -> summary(page) != null);
        // One item is chosen and the offer needs 3, so 3 - 1 = 2 are still missing.
        assertEquals("已选1件，再选2件享【¥150任选3件】", summary(page));

        add(new SkuItemParams(1007, 10071, 1, 1));
        // Stopping and restarting the activity makes the page show again, which is when it
        // recounts: 2 chosen, 3 - 2 = 1 missing.
        controller.pause().stop().restart().start().resume();
        MainLooper.until("the summary again", () -> "已选2件，再选1件享【¥150任选3件】".equals(summary(page)));
    }

    /**
     * Returns null while the message view is not there, so the wait keeps going instead of
     * throwing.
     */
    private static String summary(CoudanFragment page) {
        TextView message = page.getView().findViewById(R.id.mTextViewMsg);
        return message == null ? null : message.getText().toString();
    }

    /**
     * Adds the SKU through CartManager and waits for onSuccess. onFailure does nothing, so a
     * refused add leaves the flag false and the wait unmet.
     */
    private static void add(SkuItemParams sku) {
        boolean[] done = new boolean[1];
        CartManager.getInstance().addItem(sku, new CartManager.CartOperationCallback() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onFailure(String tip) {
            }
        });
        MainLooper.until("the add", () -> done[0]);
    }
}
