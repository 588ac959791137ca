/*
 * Builds display labels for price rules and picks one rule out of a list. Both finders first
 * settle on a number and then leave it to findRuleForNumber, which returns the cheapest rule with
 * exactly that number.
 */
package com.jalsania.bumpstobabes.xselectn;

import android.content.Context;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.net.OptionalDiscount2PriceRule;

import java.util.List;

public class XSelectNHelper {

    public static String formatRuleLabel(Context context, OptionalDiscount2PriceRule priceRule) {
        return context.getResources().getString(R.string.x_select_n_name, formatPrice(priceRule.totalPrice), priceRule.number);
    }

    /**
     * Drops the last digit, then divides by 100: 1999 becomes 1990 and prints as "19.9", while
     * 2000 prints as "20" with no decimal. The one-decimal branch formats with the default locale,
     * so its separator follows the device.
     */
    public static String formatPrice(int price) {
        int newPrice = price - price % 10;
        if (newPrice % 100 == 0) {
            return "" + newPrice/100;
        }else {
            return String.format("%.1f", (float) newPrice/100);
        }
    }

    public static String formatRuleLabels(Context context, List<OptionalDiscount2PriceRule> priceRules) {
        StringBuilder stringBuilder = new StringBuilder();

        for (int i = 0 ; i < priceRules.size(); i++) {
            stringBuilder.append(formatRuleLabel(context, priceRules.get(i))).append("/");
        }

        // Strips the trailing slash; an empty list returns an empty string.
        if (stringBuilder.length() > 1) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }

        return stringBuilder.toString();
    }

    public static OptionalDiscount2PriceRule findMinRule(List<OptionalDiscount2PriceRule> priceRules) {
        if (priceRules == null || priceRules.size() == 0) {
            return null;
        }

        // Rules (2, 100), (3, 150) and (2, 90) give a least number of 2, and the lookup then
        // returns the rule priced 90.
        int leastNumber = Integer.MAX_VALUE;

        for (OptionalDiscount2PriceRule priceRule : priceRules) {
            int number = priceRule.number;
            leastNumber = number < leastNumber ? number : leastNumber;
        }

        return findRuleForNumber(priceRules, leastNumber);
    }

    public static OptionalDiscount2PriceRule findRuleAtMost(List<OptionalDiscount2PriceRule> priceRules, int number) {
        if (priceRules == null || priceRules.size() == 0 || number <=0 ) {
            return null;
        }

        int maxNumber = 0;

        // Keeps the largest number not above the request: rules numbered 2, 3 and 5 with number 4
        // give 3. If every rule is above it, maxNumber stays 0 and the result is null.
        for (OptionalDiscount2PriceRule priceRule : priceRules) {
            int tempNumber = priceRule.number;
            if (number >= tempNumber) {
                maxNumber = tempNumber > maxNumber ? tempNumber : maxNumber;
            }
        }

        return findRuleForNumber(priceRules, maxNumber);
    }

    private static OptionalDiscount2PriceRule findRuleForNumber(List<OptionalDiscount2PriceRule> priceRules, int number) {
        if (priceRules == null || priceRules.size() == 0 || number <= 0) {
            return null;
        }

        OptionalDiscount2PriceRule matchRule = null;
        int lowestPrice = Integer.MAX_VALUE;

        // The strict comparison keeps the earliest of equally cheap rules; null comes back when no
        // rule has the number.
        for (OptionalDiscount2PriceRule priceRule : priceRules) {
            int tempPrice = priceRule.totalPrice;
            if (priceRule.number == number && tempPrice < lowestPrice) {
                lowestPrice = tempPrice;
                matchRule = priceRule;
            }
        }

        return matchRule;
    }

}
