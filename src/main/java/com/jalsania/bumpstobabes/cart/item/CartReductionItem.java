/*
 * Cart list row of view type 12 carrying a ReductionDiscount and a checked flag. Both are fixed at
 * construction, so a changed checked state needs a new row object.
 */
package com.jalsania.bumpstobabes.cart.item;

import com.jalsania.bumpstobabes.entity.net.cart.ReductionDiscount;

public class CartReductionItem extends CartItem {

    private ReductionDiscount reduction;
    private boolean checked;

    public CartReductionItem(ReductionDiscount reduction, boolean checked) {
        this.reduction = reduction;
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    public int getItemType() {
        return 12;
    }

    public ReductionDiscount getReduction() {
        return reduction;
    }
}
