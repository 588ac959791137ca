package com.jalsania.bumpstobabes.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.jalsania.bumpstobabes.MainLooper;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.cart.CartFragment;
import com.jalsania.bumpstobabes.cart.CartManager;
import com.jalsania.bumpstobabes.cart.param.SkuItemParams;
import com.jalsania.bumpstobabes.category.wrap.WrapCategoryFragment;
import com.jalsania.bumpstobabes.home.wrap.WrapHomeFragment;
import com.jalsania.bumpstobabes.knowledge.WrapWebKnowledgeFragment;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.bumpstobabes.user.UserFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void emptyTheCart() {
        CartManager.getInstance().clearCart();
    }

    /** Route "home" opens the main screen on the home tab; a tap on each tab shows its fragment. */
    @Test
    public void opensOnHomeAndEachTabShowsItsFragment() {
        Application app = RuntimeEnvironment.getApplication();
        BTRouter.startAction(app, Intent.FLAG_ACTIVITY_NEW_TASK, "home");
        // The intent queued by the "home" route is taken from the shadow application and used to
        // build the activity.
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertTrue(shown(main, "home") instanceof WrapHomeFragment);
        assertTrue(main.mTextViewHome.isSelected());

        tap(main, R.id.frameLayoutCategory);
        assertTrue(shown(main, "category") instanceof WrapCategoryFragment);
        // Switching tabs hides the old fragment rather than removing it: "home" is still found by
        // its tag but is not visible.
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("home").isVisible());
        tap(main, R.id.relativeLayoutWiki);
        assertTrue(shown(main, "wiki") instanceof WrapWebKnowledgeFragment);
        tap(main, R.id.frameLayoutCart);
        assertTrue(shown(main, "cart") instanceof CartFragment);
        tap(main, R.id.relativeLayoutUser);
        assertTrue(shown(main, "user") instanceof UserFragment);
        assertTrue(main.mTextViewUser.isSelected());
        assertFalse(main.mTextViewHome.isSelected());
    }

    /** A link whose host is "cart" opens the cart tab, and the tab's badge follows the cart's count. */
    @Test
    public void cartHostOpensTheCartTabAndTheBadgeFollowsTheCart() {
        CartManager cart = CartManager.getInstance();
        // Emptied here as well, because the badge is expected to start invisible, which needs an
        // empty cart.
        cart.clearCart();
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class,
                new Intent().setData(Uri.parse("bumps://cart"))).setup().get();
        assertTrue(shown(main, "cart") instanceof CartFragment);
        // An empty cart leaves the badge INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, main.mTextViewCartNum.getVisibility());

        boolean[] added = new boolean[1];
        // After this single add, the badge is expected to read "2".
        cart.addItem(new SkuItemParams(1001, 10011, 2, 1), new CartManager.CartOperationCallback() {
            @Override
            public void onSuccess() {
                // The flag is set only on success; on failure it stays false and the wait below
                // never passes.
                added[0] = true;
            }

            @Override
            public void onFailure(String tip) {
            }
        });
        // Both conditions are waited for, because the badge may change after the success callback
        // has run.
        MainLooper.until("the badge", () -> added[0] && main.mTextViewCartNum.getVisibility() == View.VISIBLE);
        assertEquals("2", main.mTextViewCartNum.getText().toString());
    }

    /** Back on the main screen first asks for a second press, which then leaves the app. */
    @Test
    public void backTwiceLeaves() {
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class, new Intent()).setup().get();
        main.onBackPressed();
        // The first press only shows the press-again toast and leaves the activity running.
        assertEquals(main.getString(R.string.press_again_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // Pending main-looper tasks are run before the second press, which is then expected to
        // finish the activity.
        shadowOf(Looper.getMainLooper()).idle();
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** A main screen recreated (e.g. on rotation) keeps one tab shown, and a tap still switches it. */
    @Test
    public void aRecreatedScreenSwitchesTabs() {
        // The controller is kept so the same activity can be recreated later.
        ActivityController<MainActivity_> controller = Robolectric.buildActivity(MainActivity_.class, new Intent()).setup();
        tap(controller.get(), R.id.frameLayoutCategory);
        // recreate swaps in a new activity instance, so main is read again from the controller
        // instead of reusing the old reference.
        MainActivity_ main = controller.recreate().get();
        tap(main, R.id.frameLayoutCart);
        assertTrue(shown(main, "cart") instanceof CartFragment);
        // After the switch in the recreated screen, the category tab chosen before recreation is
        // hidden, so only the cart tab is shown.
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("category").isVisible());
    }

    /**
     * Fails with the tag in the message when the fragment is missing or hidden.
     */
    private static Fragment shown(MainActivity_ main, String tag) {
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(tag);
        assertTrue(tag + " is shown", fragment != null && fragment.isVisible());
        return fragment;
    }

    private static void tap(MainActivity_ main, int tabId) {
        main.findViewById(tabId).performClick();
        // The condition is already true, so the call only runs whatever main-looper work until
        // does before its first check.
        MainLooper.until("the tab", () -> true);
    }
}
