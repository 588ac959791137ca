/*
 * Cart list row of view type 6 pairing a WareHouseItem with a checked flag. The flag is a snapshot
 * taken at construction. The item reference is shared, so later edits to it show through this row.
 */
package com.jalsania.bumpstobabes.cart.item;

import com.jalsania.bumpstobabes.entity.net.cart.WareHouseItem;

public class CartWareHouseGoodsItem extends CartItem {

    private WareHouseItem warehouseItem;

    private boolean checked;

    public CartWareHouseGoodsItem(WareHouseItem warehouseItem, boolean checked) {
        this.warehouseItem = warehouseItem;
        this.checked = checked;
    }

    @Override
    public int getItemType() {
        return 6;
    }

    public WareHouseItem getWarehouseItem() {
        return warehouseItem;
    }

    public boolean isChecked() {
        return checked;
    }
}
