/*
 * Orders price rules by ascending total price, then by larger item count first, then by larger
 * discount id first.
 */
package com.jalsania.bumpstobabes.widgets;

import com.jalsania.bumpstobabes.entity.net.OptionalDiscount2PriceRule;

import java.util.Comparator;

class PriceRuleComparator implements Comparator<OptionalDiscount2PriceRule> {

    private final XSelectNLabelsView labelsView;

    PriceRuleComparator(XSelectNLabelsView labelsView) {
        this.labelsView = labelsView;
    }

    @Override
    public int compare(OptionalDiscount2PriceRule lhs, OptionalDiscount2PriceRule rhs) {
        // Example: two totals of 100 with counts 2 and 3 give deltaAmount -1 and order 1, so the
        // 3-item rule sorts first.
        int deltaPrice = lhs.totalPrice - rhs.totalPrice;
        int order = deltaPrice;
        if (deltaPrice == 0) {
            int deltaAmount = lhs.number - rhs.number;
            if (deltaAmount != 0) {
                order = -deltaAmount;
            } else {
                order = (int) -(lhs.optionalDiscountId - rhs.optionalDiscountId);
            }
        }

        return order;
    }
}
