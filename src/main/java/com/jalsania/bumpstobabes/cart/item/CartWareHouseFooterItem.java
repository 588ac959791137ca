package com.jalsania.bumpstobabes.cart.item;

import com.jalsania.bumpstobabes.entity.net.cart.WareHouseItem;

/**
 * Footer row for a WareHouseItem; unlike the header it carries no checked state.
 */
public class CartWareHouseFooterItem extends CartItem {

    private WareHouseItem warehouseItem;

    public CartWareHouseFooterItem(WareHouseItem warehouseItem) {
        this.warehouseItem = warehouseItem;
    }

    @Override
    public int getItemType() {
        return 4;
    }

    public WareHouseItem getWarehouseItem() {
        return warehouseItem;
    }
}
