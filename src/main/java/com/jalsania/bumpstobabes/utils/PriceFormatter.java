/*
 * Formats prices held as floats, either as the number times ten with at most one decimal, or as a
 * resource string whose integer part gets its own text size.
 */
package com.jalsania.bumpstobabes.utils;

import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;

import com.jalsania.bumpstobabes.R;

/**
 * 处理价格显示样式
 */
public class PriceFormatter {

	/**
	 * 乘以10后格式化，最多保留一位小数
	 * @param price
	 * @return 格式化后的字符串
	 */
    public static String formatOneDecimal(float price) {
        // Extra digits are cut, not rounded: 0.5 gives "5" and 0.25 gives "2.5".
        int temp = (int) (price * 100);
        if (temp % 10 == 0) { //能整除，表示不带小数
            return String.valueOf(temp / 10);
        } else {
            return String.format("%.1f", temp * 1.0 / 10);
        }
    }

    public static boolean isPositive(float floatValue) {
        return floatValue > 0;
    }

    public static CharSequence formatPrice(float finalPrice, Resources resources, int textSize) {
        String point = resources.getString(R.string.item_price, finalPrice * 1.0f / 100.0f);
        CharSequence price;
        int index = point.indexOf(".");
        // The span runs from the second character up to the dot and is sized in dp; a string with
        // no dot, or one that starts with a dot, is returned plain.
        if (index >= 1) {
            SpannableStringBuilder priceSpan = new SpannableStringBuilder(point);
            price = priceSpan;
            priceSpan.setSpan(new AbsoluteSizeSpan(textSize, true), 1, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //设置字体大小
        } else {
            price = point;
        }
        return price;
    }
}
