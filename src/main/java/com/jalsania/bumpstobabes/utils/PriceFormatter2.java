package com.jalsania.bumpstobabes.utils;

import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;

import com.jalsania.bumpstobabes.R;

/**
 * 处理价格显示样式
 */
public class PriceFormatter2 {
    public static CharSequence formatPrice(float finalPrice, Resources resources, int textSize) {
        // The price is in cents and is divided by 100 before formatting, so 1999 is passed as
        // 19.99.
        String point = resources.getString(R.string.item_price, finalPrice * 1.0f / 100.0f);
        CharSequence price;
        int index = point.indexOf(".");
        if (index >= 1) {
            SpannableStringBuilder priceSpan = new SpannableStringBuilder(point);
            price = priceSpan;
            // Only the characters from position 1 up to the first dot get the new size. The first
            // character and the decimals keep the view's size.
            priceSpan.setSpan(new AbsoluteSizeSpan(textSize, true), 1, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //设置字体大小
        } else {
            price = point;
        }
        return price;
    }


}
