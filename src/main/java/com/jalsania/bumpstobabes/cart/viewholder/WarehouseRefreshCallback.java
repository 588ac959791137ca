package com.jalsania.bumpstobabes.cart.viewholder;

import com.jalsania.bumpstobabes.cart.CartManager;
import com.jalsania.bumpstobabes.entity.net.cart.CartPayUnit;

class WarehouseRefreshCallback implements CartManager.CartRefreshListener {
    final WarehouseHeaderViewHolder owner;
    final CartPayUnit payUnit;

    WarehouseRefreshCallback(WarehouseHeaderViewHolder owner) {
        this.owner = owner;
        this.payUnit = owner.payUnit;
    }

    @Override
    public void onRefreshSuccess() {

    }

    /**
     * A failed refresh gives the clicked unit's items back the other state, undoing the click's
     * toggle, and the check box too while the holder still shows that unit.
     */
    @Override
    public void onRefreshError(String message) {
        boolean selected = !payUnit.subs.get(0).selected;
        payUnit.changeAllSelectedState(selected);
        if (owner.payUnit == payUnit) {
            owner.checkBox.setSelected(selected);
        }
    }
}
