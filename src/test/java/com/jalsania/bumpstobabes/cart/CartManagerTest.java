/*
 * Checks cart pricing on plain entity objects. One test builds four single-SKU warehouse lines,
 * runs the warehouse's price pass and then its status pass, and checks each SKU's discounted price
 * and the warehouse totals. The other checks yuan-to-fen conversion while the default locale
 * writes a decimal comma.
 */
package com.jalsania.bumpstobabes.cart;

import static org.junit.Assert.assertEquals;

import com.jalsania.bumpstobabes.cart.helper.PriceFormatter;
import com.jalsania.bumpstobabes.entity.CartSKU;
import com.jalsania.bumpstobabes.entity.WareHouse;
import com.jalsania.bumpstobabes.entity.WareHouseItem;
import com.jalsania.bumpstobabes.entity.net.DiscountInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class CartManagerTest {

    /**
     * Older cart lines priced through CartManager: a percentage discount counts from its trigger
     * on (price times count), a reduction is shared over the line's skus once the line reaches it,
     * and lines below their trigger keep their selling price.
     */
    @Test
    public void olderCartLinesPriceTheirDiscounts() {
        // 20 × 3 = 60 reaches the trigger of 60, so the percentage applies: 20 × 0.85 = 17.
        WareHouseItem discounted = line(20, 3, DiscountInfoBean.TYPE_DISCOUNT, 60, 85);
        // 20 × 2 = 40 stays below the trigger of 60, so the SKU keeps its selling price of 20.
        WareHouseItem below = line(20, 2, DiscountInfoBean.TYPE_DISCOUNT, 60, 85);
        // 30 × 2 = 60 reaches the trigger of 50, so the 12 off is shared over both SKUs.
        WareHouseItem reduced = line(30, 2, DiscountInfoBean.TYPE_SUBTRACT, 50, 12);
        // 20 × 2 = 40 is below the trigger of 50, so no reduction applies.
        WareHouseItem notReached = line(20, 2, DiscountInfoBean.TYPE_SUBTRACT, 50, 12);
        WareHouse house = new WareHouse();
        house.subs = Arrays.asList(discounted, below, reduced, notReached);

        house.computeSelectedItemsPrice();
        WareHouse.WareHouseStatus status = house.computeWareHouseStatus();

        assertEquals(17, price(discounted), 0.001);
        assertEquals(20, price(below), 0.001);
        assertEquals(24, price(reduced), 0.001); // (60 - 12) / 2
        assertEquals(20, price(notReached), 0.001);
        // Per line this is 17 × 3, 20 × 2, 30 × 2 and 20 × 2; the reduced line still counts at its
        // selling price of 60, not 48.
        assertEquals(51 + 40 + 60 + 40, status.selectedItemsPrice, 0.001);
        // Only the percentage line's saving (60 − 51) is counted here; the 12 reduction is not
        // included.
        assertEquals(9, status.totalSkuDiscount, 0.001);
        // This is the sum of the counts: 3 + 2 + 2 + 2.
        assertEquals(9, status.totalNum);
    }

    /**
     * Each line holds one SKU whose selling price also becomes the line's priceYuan. The line is
     * marked selected so that it enters the selected-items totals.
     */
    private static WareHouseItem line(float price, int count, int type, float trigger, int discount) {
        CartSKU sku = new CartSKU();
        sku.sellingPriceYuan = price;
        sku.itemDiscount = new DiscountInfoBean();
        sku.itemDiscount.type = type;
        sku.itemDiscount.triggerPriceYuan = trigger;
        sku.itemDiscount.discount = discount;
        WareHouseItem item = new WareHouseItem();
        item.cartSkus = Arrays.asList(sku);
        item.priceYuan = price;
        item.num = count;
        item.selected = true;
        return item;
    }

    /** On a device that writes a decimal comma (German), yuan still turn into fen. */
    @Test
    public void yuanBecomeFenUnderACommaLocale() {
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            // 12.5 yuan is expected to become 1250 fen even though the locale formats 12,5.
            assertEquals(1250, PriceFormatter.yuanToFen(12.5f));
        } finally {
            // The previous default is restored so that later tests do not run under the German
            // locale.
            Locale.setDefault(before);
        }
    }

    private static float price(WareHouseItem item) {
        return item.cartSkus.get(0).priceAfterDiscountYuan;
    }
}
