/*
 * Formats a price held in cents as yuan: 1999 gives "¥19.99", or "¥19" from formatPriceInteger,
 * which truncates. Its Long argument must be non-null.
 */
package com.jalsania.bumpstobabes.utils;

public class PriceFormat {

    public static String currencySymbol = "¥";

    public static String formatPrice(long finalPrice){
        return String.format("¥%.2f", 1.0 * finalPrice / 100);
    }

    public static String formatPriceInteger(Long finalPrice){
        return String.format("¥%d", (int)(1.0 * finalPrice / 100));
    }
}
