/*
 * Cart list row of view type 13 pairing an OptionalDiscount with an int index. Both are fixed at
 * construction, and no setter exists to change them afterwards.
 */
package com.jalsania.bumpstobabes.cart.item;

import com.jalsania.bumpstobabes.entity.net.cart.OptionalDiscount;

public class CartOptionalDiscountItem extends CartItem {

    private OptionalDiscount discount;

    private int index;

    public CartOptionalDiscountItem(OptionalDiscount discount, int index) {
        this.discount = discount;
        this.index = index;
    }

    public OptionalDiscount getDiscount() {
        return discount;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public int getItemType() {
        return 13;
    }
}
