/*
 * Cart list row of view type 7 wrapping a WareHouseItem, with only a getter and no checked state.
 */
package com.jalsania.bumpstobabes.cart.item;

import com.jalsania.bumpstobabes.entity.net.cart.WareHouseItem;

public class CartWareHouseNoteItem extends CartItem {

    private WareHouseItem warehouseItem;

    public CartWareHouseNoteItem(WareHouseItem warehouseItem) {
        this.warehouseItem = warehouseItem;
    }

    @Override
    public int getItemType() {
        return 7;
    }

    public WareHouseItem getWarehouseItem() {
        return warehouseItem;
    }
}
