package com.jalsania.bumpstobabes.cart.item;

import com.jalsania.bumpstobabes.entity.net.cart.CartPayUnit;

/**
 * Summary row closing a pay unit (its totals and settle button), with the cart-wide buy cost
 * limit and tax deduction it is judged against.
 */
public class PayUnitCartItem extends CartItem {

    private CartPayUnit payUnit;

    private float maxBuyCostYuan;

    private float taxDeductionYuan;

    public PayUnitCartItem(CartPayUnit payUnit, float maxBuyCostYuan, float taxDeductionYuan) {
        this.payUnit = payUnit;
        this.maxBuyCostYuan = maxBuyCostYuan;
        this.taxDeductionYuan = taxDeductionYuan;
    }

    @Override
    public int getItemType() {
        return 2;
    }

    public CartPayUnit getPayUnit() {
        return payUnit;
    }
}
