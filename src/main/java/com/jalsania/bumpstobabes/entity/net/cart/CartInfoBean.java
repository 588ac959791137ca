/*
 * Cart response holding the cost figures in yuan, the list of pay units, and discount lookups
 * keyed by id strings. setAllSelected and totalNum walk payUnits and delegate to each CartPayUnit.
 * Both methods do nothing, or return 0, when the list is null or empty.
 */
package com.jalsania.bumpstobabes.entity.net.cart;

import com.jalsania.android.networking.NetBean;

import java.util.List;
import java.util.Map;

public class CartInfoBean extends NetBean {

    public static final float DEFAULT_TAX_DEDUCTION = 50F;
    public static final float DEFAULT_MAX_BUY_COST = 800f;

    public float cartSumCostYuan;
    
    public float taxDeductionYuan;
    
    public float maxBuyCostYuan;
    
    public List<CartPayUnit> payUnits;
    
    public Map<String, ReductionDiscount> id2tReductionDiscount;

    public Map<String, OptionalDiscount> id2tOptionalDiscount;

    /**
     * Selects every entry in every pay unit. Each unit's subs list must be non-null, because
     * changeAllSelectedState does not check it.
     */
    public void setAllSelected() {

        if (payUnits == null || payUnits.size() <= 0) {
            return;
        }

        for (CartPayUnit payUnit : payUnits) {
            payUnit.changeAllSelectedState(true);
        }
    }

    /**
     * Adds up CartPayUnit.totalNum across all units, so units counting 3 and 2 give 5; with no
     * units the result is 0.
     */
    public int totalNum() {
        int totalNum = 0;

        if (payUnits != null && payUnits.size() > 0) {
            for (CartPayUnit payUnit : payUnits) {
                totalNum += payUnit.totalNum();
            }
        }

        return totalNum;
    }
}
