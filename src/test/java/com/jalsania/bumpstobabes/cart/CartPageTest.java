package com.jalsania.bumpstobabes.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsania.bumpstobabes.MainLooper;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.application.HostApplication;
import com.jalsania.bumpstobabes.cart.param.SkuItemParams;
import com.jalsania.bumpstobabes.cart.param.SuitItemParams;
import com.jalsania.bumpstobabes.cart.viewholder.CartViewHolder;
import com.jalsania.bumpstobabes.dialog.BTDialog;
import com.jalsania.bumpstobabes.entity.net.cart.CartPayUnit;
import com.jalsania.bumpstobabes.entity.net.cart.WareHouseItem;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.bumpstobabes.settlement.SettlementActivity_;
import com.jalsania.bumpstobabes.user.Screens;
import com.jalsania.bumpstobabes.user.session.UserSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import shopserver.Catalog;
import shopserver.HttpRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2600dp")
public class CartPageTest {

    private final CartManager cart = CartManager.getInstance();

    @After
    public void logOut() {
        UserSession.getInstance().logout();
        cart.clearCart();
    }

    /**
     * The cart page (route cart_page) asks for the cart at the device's GPS fix (a provider
     * without one after it leaves it) and groups the signed-in user's lines and suits by
     * warehouse with the server's totals; unselecting a line drops a reduction the pay unit no
     * longer reaches; a unit's settle hands its selected lines to settlement; a count the stock
     * no longer allows is refused by the server and goes back; edit mode deletes the selected
     * lines of a pay unit; logging out empties the cart.
     */
    @Test
    public void cartPageSelectsCountsDeletesAndEmpties() {
        HostApplication.server().carts().account("13800000002").clear();
        assertTrue(Screens.login("13800000002", "welcome2"));
        fill(new SkuItemParams(1001, 10011, 1, 1), new SkuItemParams(1018, 10181, 1, 1),
                new SkuItemParams(1006, 10061, 1, 1));
        fillSuit(new SuitItemParams.SuitItemBuilder().setSuitId(1).setNum(1)
                .addSku(new SkuItemParams(1026, 10261, 1, 1)).addSku(new SkuItemParams(1027, 10271, 2, 1)).build());
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(23.1);
        fix.setLongitude(113.3);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        CartFragment page = open();
        MainLooper.until("the cart", () -> texts(page).contains("国内仓"));
        assertEquals("23.1_113.3", lastCartRequest().param("gps"));
        List<String> shown = texts(page);
        assertTrue(shown.containsAll(Arrays.asList("香港仓", "贝乐有机婴儿奶粉", "贝乐婴儿洗发沐浴二合一", "潘迪高铁米粉",
                "Suit saves 28.0 yuan", "橡树认知绘本套装", "橡树睡前故事绘本")));
        assertTrue(shown.contains(" ¥475.00"));  // 258 + 78 + the suit's 169, less 30 off (the 300 reduction), tax waived
        assertTrue(shown.contains("-¥30.00"));
        // A tap on a line opens its item page with the price in whole fen.
        row(page, "贝乐有机婴儿奶粉").performClick();
        assertEquals("25800", shadowOf(page.getActivity()).getNextStartedActivity().getStringExtra("itemPrice"));

        row(page, "贝乐婴儿洗发沐浴二合一").findViewById(R.id.mImageCartGoodsCheckbox).performClick();
        MainLooper.until("the reduction dropped", () -> texts(page).contains(" ¥427.00"));
        assertFalse(texts(page).contains("-¥30.00"));

        // Settling a pay unit hands its selected lines to settlement.
        footer(page, "香港仓").findViewById(R.id.mTextViewSettlement).performClick();
        MainLooper.until("the settlement", () -> shadowOf(page.getActivity()).peekNextStartedActivity() != null);
        Intent settlement = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(SettlementActivity_.class.getName(), settlement.getComponent().getClassName());
        String lines = settlement.getStringExtra("itemInfo");
        assertTrue(lines.contains("sku_10011") && !lines.contains("sku_10181") && !lines.contains("sku_10061"));

        Catalog catalog = HostApplication.server().catalog();
        int others = catalog.stock(10061) - 1;
        catalog.takeStock(10061, others);  // other buyers leave one
        row(page, "潘迪高铁米粉").findViewById(R.id.mTextViewCartGoodsIncrease).performClick();
        // The count goes up at once and back when the server refuses it; the server keeps one.
        MainLooper.until("the refusal", () -> line(10061).num == 1);
        assertEquals(1, HostApplication.server().carts().account("13800000002").line("sku_10061").num);
        catalog.returnStock(10061, others);

        // A selection the server refuses goes back on the line clicked, even when its row shows
        // another line by then; so does a warehouse's select-all.
        int stock = catalog.stock(10061);
        catalog.takeStock(10061, stock);
        HostApplication.server().carts().account("13800000002").line("sku_10061").num = 0;
        RecyclerView list = page.mRecyclerView;
        CartAdapter rows = (CartAdapter) list.getAdapter();
        CartViewHolder milk = (CartViewHolder) list.getChildViewHolder(row(page, "贝乐有机婴儿奶粉"));
        milk.itemView.findViewById(R.id.mImageCartGoodsCheckbox).performClick();
        rows.onBindViewHolder(milk, list.getChildAdapterPosition(row(page, "贝乐婴儿洗发沐浴二合一")));
        MainLooper.until("the refused selection undone", () -> line(10011).selected);
        assertFalse(line(10181).selected);
        assertFalse(milk.itemView.findViewById(R.id.mImageCartGoodsCheckbox).isSelected());
        rows.onBindViewHolder(milk, milk.getAdapterPosition());
        CartViewHolder domestic = (CartViewHolder) list.getChildViewHolder(row(page, "国内仓"));
        List<Boolean> hongKong = selections("香港仓");
        domestic.itemView.findViewById(R.id.mImageCartGroupCheckBox).performClick();
        rows.onBindViewHolder(domestic, list.getChildAdapterPosition(row(page, "香港仓")));
        MainLooper.until("the refused select-all undone", () -> !selections("国内仓").contains(false));
        assertEquals(hongKong, selections("香港仓"));
        rows.onBindViewHolder(domestic, domestic.getAdapterPosition());
        catalog.returnStock(10061, stock);
        HostApplication.server().carts().account("13800000002").line("sku_10061").num = 1;

        page.mTextViewRight.performClick();
        footer(page, "国内仓").findViewById(R.id.mTextViewDelete).performClick();
        BTDialog confirm = (BTDialog) ShadowDialog.getLatestDialog();
        // the dialog's second button deletes
        ((ViewGroup) confirm.findViewById(R.id.mLinearLayoutButtons)).getChildAt(1).performClick();
        MainLooper.until("the unit deleted", () -> !texts(page).contains("国内仓"));
        assertTrue(texts(page).contains("香港仓"));

        UserSession.getInstance().logout();
        MainLooper.until("the empty cart", () -> page.mTextViewRight.getVisibility() == View.GONE);
        assertFalse(texts(page).contains("香港仓"));
    }

    /** The lines as an item page puts them in the signed-in user's cart. */
    private void fill(SkuItemParams... skus) {
        boolean[] done = new boolean[1];
        cart.addItems(Arrays.asList(skus), null, new CartManager.CartOperationCallback() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onFailure(String tip) {
            }
        });
        MainLooper.until("the lines added", () -> done[0]);
    }

    private void fillSuit(SuitItemParams suit) {
        boolean[] done = new boolean[1];
        cart.addItems(null, Arrays.asList(suit), new CartManager.CartOperationCallback() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onFailure(String tip) {
            }
        });
        MainLooper.until("the suit added", () -> done[0]);
    }

    /** The last request for the signed-in user's cart. */
    private static HttpRequest lastCartRequest() {
        List<HttpRequest> requests = HostApplication.server().requests();
        for (int i = requests.size() - 1; ; i--) {
            if (requests.get(i).path.equals("/a/cart.json")) {
                return requests.get(i);
            }
        }
    }

    /** The cart page as the router opens it. */
    private static CartFragment open() {
        Activity from = Robolectric.setupActivity(Activity.class);
        BTRouter.startAction(from, "cart_page");
        Intent started = shadowOf(from).getNextStartedActivity();
        CartActivity_ activity = Robolectric.buildActivity(CartActivity_.class, started).setup().get();
        return activity.mCartFragment;
    }

    /** The cart line of a SKU as the app holds it. */
    private static WareHouseItem line(long skuId) {
        for (CartPayUnit unit : CartManager.getInstance().getCartInfo().payUnits) {
            for (WareHouseItem item : unit.subs) {
                if (item.cartSkus.get(0).skuId == skuId) {
                    return item;
                }
            }
        }
        throw new AssertionError("no line of " + skuId);
    }

    /** The selection of each line of a warehouse's pay unit as the app holds it. */
    private static List<Boolean> selections(String warehouse) {
        List<Boolean> selected = new ArrayList<>();
        for (CartPayUnit unit : CartManager.getInstance().getCartInfo().payUnits) {
            if (unit.warehouseName.equals(warehouse)) {
                unit.subs.forEach(item -> selected.add(item.selected));
            }
        }
        return selected;
    }

    private static List<String> texts(CartFragment page) {
        List<String> texts = new ArrayList<>();
        collect(page.mRecyclerView, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The list row showing a text. */
    private static View row(CartFragment page, String text) {
        RecyclerView list = page.mRecyclerView;
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            collect(list.getChildAt(i), texts);
            if (texts.contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The summary row of the pay unit whose header shows the warehouse's name. */
    private static View footer(CartFragment page, String warehouse) {
        RecyclerView list = page.mRecyclerView;
        boolean inUnit = false;
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            List<String> texts = new ArrayList<>();
            collect(child, texts);
            inUnit |= texts.contains(warehouse);
            if (inUnit && child.findViewById(R.id.mTextViewSettlement) != null) {
                return child;
            }
        }
        throw new AssertionError("no pay unit " + warehouse);
    }
}
