package com.jalsania.bumpstobabes.cart.item;

import com.jalsania.bumpstobabes.entity.net.cart.WareHouseItem;

/**
 * Row for one sku of an expired suit line, under the suit's note row.
 */
public class CartSuitInvalidItem extends CartSuitSkuItem {

    public CartSuitInvalidItem(WareHouseItem warehouseItem, int index, boolean taxVisible) {
        super(warehouseItem, index, taxVisible);
    }

    @Override
    public int getItemType() {
        return 8;
    }
}
