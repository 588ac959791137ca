package com.jalsania.bumpstobabes.cart.viewholder;

import com.jalsania.bumpstobabes.cart.CartManager;

/**
 * Success needs no work because the checkbox already shows the new state.
 */
class SuitRefreshCallback implements CartManager.CartRefreshListener
{
    SuitHeaderHolder holder;

    SuitRefreshCallback(SuitHeaderHolder holder)
    {
        this.holder = holder;
    }
    @Override
    public void onRefreshSuccess() {

    }

    @Override
    public void onRefreshError(String message) {
        // On error the optimistic toggle is undone and the item's flag is resynced with the
        // checkbox.
        holder.checkbox.setSelected(!holder.checkbox.isSelected());
        holder.item.selected = holder.checkbox.isSelected();
    }
}
