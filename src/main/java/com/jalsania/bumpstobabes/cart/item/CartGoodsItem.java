/*
 * Cart list row of view type 10 that wraps an Item given at construction and returns it as-is.
 */
package com.jalsania.bumpstobabes.cart.item;

import com.jalsania.bumpstobabes.entity.Item;

public class CartGoodsItem extends CartItem {

    private Item item;

    public CartGoodsItem(Item item) {
        this.item = item;
    }

    @Override
    public int getItemType() {
        return 10;
    }

    public Item getItem() {
        return item;
    }
}
