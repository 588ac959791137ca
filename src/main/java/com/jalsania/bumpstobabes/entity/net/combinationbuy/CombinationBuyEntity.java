/*
 * Holds the plans of a combination-purchase response. It is valid only when there is at least one
 * plan and every plan is non-null and itself valid.
 */
package com.jalsania.bumpstobabes.entity.net.combinationbuy;

import com.jalsania.android.networking.NetBean;

/**
 * 组合购买实体类
 */
public class CombinationBuyEntity extends NetBean {

    /**
     * 所有购买方案
     */
    public CombinationBuyPlan[] suits;

    @Override
    public boolean isValid() {
        if (suits == null || suits.length == 0) {
            return false;
        }

        for (CombinationBuyPlan suit : suits) {
            if (suit == null || !suit.isValid()) {
                return false;
            }
        }

        return super.isValid();

    }
}
