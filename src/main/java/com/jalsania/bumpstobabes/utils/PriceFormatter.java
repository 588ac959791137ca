package com.jalsania.bumpstobabes.utils;

public class PriceFormatter {

	/**
	 * 乘以10后格式化，最多保留一位小数
	 * @param price
	 * @return 格式化后的字符串
	 */
    public static String formatOneDecimal(float price) {
        // Truncates to hundredths, then shows tenths: 0.856 gives "8.5", and 0.5 gives "5".
        int temp = (int) (price * 100);
        if (temp % 10 == 0) { //能整除，表示不带小数
            return String.valueOf(temp / 10);
        } else {
            return String.format("%.1f", (double) (temp * 1.0 / 10));
        }
    }

    public static boolean isPositive(float floatValue) {
        return floatValue > 0;
    }
}
