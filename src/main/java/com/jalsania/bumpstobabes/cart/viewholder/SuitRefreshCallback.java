package com.jalsania.bumpstobabes.cart.viewholder;

import com.jalsania.bumpstobabes.cart.CartManager;
import com.jalsania.bumpstobabes.entity.net.cart.WareHouseItem;

/**
 * Success needs no work because the checkbox already shows the new state.
 */
class SuitRefreshCallback implements CartManager.CartRefreshListener
{
    SuitHeaderHolder holder;
    WareHouseItem item;

    SuitRefreshCallback(SuitHeaderHolder holder)
    {
        this.holder = holder;
        this.item = holder.item;
    }
    @Override
    public void onRefreshSuccess() {

    }

    @Override
    public void onRefreshError(String message) {
        // On error the optimistic toggle is undone on the item that was clicked, and on the
        // checkbox while the holder still shows that item.
        item.selected = !item.selected;
        if (holder.item == item) {
            holder.checkbox.setSelected(item.selected);
        }
    }
}
