/*
 * Cart list row of view type 11 holding an OperatingGroup. The field is package-visible, so
 * same-package code can also read it without the getter.
 */
package com.jalsania.bumpstobabes.cart.item;

import com.jalsania.bumpstobabes.entity.OperatingGroup;

public class CartGroupItem extends CartItem {

    OperatingGroup group;

    public CartGroupItem(OperatingGroup group) {
        this.group = group;
    }

    @Override
    public int getItemType() {
        return 11;
    }

    public OperatingGroup getGroup() {
        return group;
    }
}
