/*
 * Cart list row that carries no data and reports view type 0.
 */
package com.jalsania.bumpstobabes.cart.item;

public class CartEmptyItem extends CartItem {

    @Override
    public int getItemType() {
        return 0;
    }
}
