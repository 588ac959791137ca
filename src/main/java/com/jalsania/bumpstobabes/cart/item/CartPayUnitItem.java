/*
 * Cart list row of view type 1 wrapping a CartPayUnit, set once in the constructor and returned
 * unchanged.
 */
package com.jalsania.bumpstobabes.cart.item;

import com.jalsania.bumpstobabes.entity.net.cart.CartPayUnit;

public class CartPayUnitItem extends CartItem {

    private CartPayUnit payUnit;

    public CartPayUnitItem(CartPayUnit payUnit) {
        this.payUnit = payUnit;
    }

    @Override
    public int getItemType() {
        return 1;
    }

    public CartPayUnit getPayUnit() {
        return payUnit;
    }

}
