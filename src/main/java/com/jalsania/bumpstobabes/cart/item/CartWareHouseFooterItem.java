package com.jalsania.bumpstobabes.cart.item;

import com.jalsania.bumpstobabes.entity.net.cart.WareHouseItem;

/**
 * Suit header row for a WareHouseItem, drawn by SuitHeaderHolder (type 5) above the suit's sku
 * rows; unlike the goods header it carries no checked state.
 */
public class CartWareHouseFooterItem extends CartItem {

    private WareHouseItem warehouseItem;

    public CartWareHouseFooterItem(WareHouseItem warehouseItem) {
        this.warehouseItem = warehouseItem;
    }

    @Override
    public int getItemType() {
        return 5;
    }

    public WareHouseItem getWarehouseItem() {
        return warehouseItem;
    }
}
