/*
 * Drives the suit list for item 1026 through the route "suitList" with index "0", and builds the
 * activity from the recorded intent. The list has four rows: the suit's name first, the two items
 * whose SKUs must be chosen, then the total and the add button. Rows are read by position after a
 * manual layout, which is redone whenever rows are rebound. The test checks that adding is refused
 * before the SKUs are chosen and that each item can be chosen in the selection popup. After the
 * add, it checks the cart badge and the add request recorded by the server.
 */
package com.jalsania.bumpstobabes.detail.combinationbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalsania.bumpstobabes.MainLooper;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.application.HostApplication;
import com.jalsania.bumpstobabes.cart.CartManager;
import com.jalsania.bumpstobabes.router.BTRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CombinationBuyActivityTest {

    /**
     * The suits of an item by route "suitList": the suit's name, its items and its total; adding
     * before every item's SKU is chosen is refused; once each item's SKU is chosen in the selection
     * window the suit goes into the cart and the cart badge counts it.
     */
    @Test
    public void choosesTheSuitsSkusAndAddsItToTheCart() {
        Activity from = Robolectric.setupActivity(Activity.class);
        BTRouter.startAction(from, "suitList", "itemId", "1026", "index", "0");
        Intent intent = shadowOf(from).getNextStartedActivity();
        CombinationBuyActivity_ suits = Robolectric.buildActivity(CombinationBuyActivity_.class, intent).setup().get();
        RecyclerView list = suits.mRecyclerView;
        // Four rows in all: the name at 0, the items at 1 and 2, and the total and add button at
        // 3.
        MainLooper.until("the suits", () -> list.getAdapter().getItemCount() == 4);
        // A RecyclerView has no child views until it is laid out, so getChildAt would find no rows
        // without this call.
        layout(list);
        assertEquals("橡树绘本套装组合", text(list.getChildAt(0), R.id.mTextViewName));
        assertEquals("¥169.00", text(list.getChildAt(3), R.id.mTextViewTotal));

        list.getChildAt(3).findViewById(R.id.mTextViewAddToCart).performClick();
        // Adding while neither item has a chosen SKU only shows this toast.
        assertEquals("请选好套餐里面所有商品的商品规格", ShadowToast.getTextOfLatestToast());

        // The count before the add is kept so the wait can tell that the suit has reached the
        // cart.
        int before = CartManager.getInstance().getCartCount();
        for (int row = 1; row <= 2; row++) {
            list.getChildAt(row).findViewById(R.id.mTextViewPropertySelection).performClick();
            // The mask shows while an item's selection popup is open.
            assertEquals(View.VISIBLE, suits.mViewMask.getVisibility());
            // Commits the popup with whatever it has preselected, which is enough to give the row
            // a chosen SKU.
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.mTextViewCommit).performClick();
            // The row is rebound after the choice, so it is laid out again before its text is
            // read.
            layout(list);
            assertTrue(text(list.getChildAt(row), R.id.mTextViewProperty).startsWith("已选："));
        }
        list.getChildAt(3).findViewById(R.id.mTextViewAddToCart).performClick();
        MainLooper.until("the suit in the cart", () -> CartManager.getInstance().getCartCount() > before);
        layout(list);
        // The badge on the total row shows CartManager's count once the suit is in.
        assertEquals(String.valueOf(CartManager.getInstance().getCartCount()), text(list.getChildAt(3), R.id.mTextViewCartNumber));
        // Among the server's recorded requests, the add to /a/cart/add.json carries a "suit"
        // parameter whose JSON holds suitId 1.
        assertTrue(HostApplication.server().requests().stream()
                .anyMatch(r -> r.path.equals("/a/cart/add.json") && r.param("suit") != null && r.param("suit").contains("\"suitId\":1")));
    }

    private static void layout(RecyclerView list) {
        // An exact height of 4000 is tall enough for all four rows to be attached at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
