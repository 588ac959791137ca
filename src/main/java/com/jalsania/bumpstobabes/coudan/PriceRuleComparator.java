/*
 * Orders price rules by item count, smallest first, for sorting the summary row's rule list.
 */
package com.jalsania.bumpstobabes.coudan;

import com.jalsania.bumpstobabes.entity.net.OptionalDiscount2PriceRule;

import java.util.Comparator;

class PriceRuleComparator implements Comparator {
    final OptionalDiscountSummaryViewHolder holder;

    PriceRuleComparator(OptionalDiscountSummaryViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareNumbers((OptionalDiscount2PriceRule) lhs, (OptionalDiscount2PriceRule) rhs);
    }

    public int compareNumbers(OptionalDiscount2PriceRule lhs,
                                            OptionalDiscount2PriceRule rhs) {
        // The sign of the difference gives the order. For example, counts 2 and 5 give -3, so the
        // 2 rule sorts first.
        return lhs.number - rhs.number;
    }
}
