/*
 * Cart list row of view type 3 pairing a WareHouseItem with a checked flag. The flag is fixed at
 * construction, while the referenced item is shared and may change underneath it.
 */
package com.jalsania.bumpstobabes.cart.item;

import com.jalsania.bumpstobabes.entity.net.cart.WareHouseItem;

public class CartWareHouseHeaderItem extends CartItem {

    private WareHouseItem warehouseItem;

    private boolean checked;

    public CartWareHouseHeaderItem(WareHouseItem warehouseItem, boolean checked) {
        this.warehouseItem = warehouseItem;
        this.checked = checked;
    }

    @Override
    public int getItemType() {
        return 3;
    }

    public WareHouseItem getWarehouseItem() {
        return warehouseItem;
    }

    public boolean isChecked() {
        return checked;
    }
}
