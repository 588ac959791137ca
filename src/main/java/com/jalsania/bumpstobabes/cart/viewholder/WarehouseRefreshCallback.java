package com.jalsania.bumpstobabes.cart.viewholder;

import com.jalsania.bumpstobabes.cart.CartManager;

class WarehouseRefreshCallback implements CartManager.CartRefreshListener {
    final WarehouseHeaderViewHolder owner;

    WarehouseRefreshCallback(WarehouseHeaderViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onRefreshSuccess() {

    }

    /**
     * A failed refresh flips the check box back and reapplies that state to the items, undoing the
     * click's toggle.
     */
    @Override
    public void onRefreshError(String message) {
        owner.checkBox.setSelected(!owner.checkBox.isSelected());
        owner.payUnit.changeAllSelectedState(owner.checkBox.isSelected());
    }
}
