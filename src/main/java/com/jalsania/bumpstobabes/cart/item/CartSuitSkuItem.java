package com.jalsania.bumpstobabes.cart.item;

import com.jalsania.bumpstobabes.entity.CartSKU;
import com.jalsania.bumpstobabes.entity.net.cart.WareHouseItem;

/**
 * Row for one sku of a suit line: the line, the sku's index in its cartSkus, and whether the row
 * shows the sku's tax.
 */
public abstract class CartSuitSkuItem extends CartItem {

    private WareHouseItem warehouseItem;

    private int index;

    private boolean taxVisible;

    public CartSuitSkuItem(WareHouseItem warehouseItem, int index, boolean taxVisible) {
        this.warehouseItem = warehouseItem;
        this.index = index;
        this.taxVisible = taxVisible;
    }

    public WareHouseItem getWarehouseItem() {
        return warehouseItem;
    }

    public CartSKU getSku() {
        return warehouseItem.cartSkus.get(index);
    }

    public boolean isTaxVisible() {
        return taxVisible;
    }
}
