package com.jalsania.bumpstobabes.cart.item;

import com.jalsania.bumpstobabes.entity.net.cart.WareHouseItem;

/**
 * Row for one sku of a valid suit line, under the suit's header row.
 */
public class CartSuitItem extends CartSuitSkuItem {

    public CartSuitItem(WareHouseItem warehouseItem, int index, boolean taxVisible) {
        super(warehouseItem, index, taxVisible);
    }

    @Override
    public int getItemType() {
        return 4;
    }
}
