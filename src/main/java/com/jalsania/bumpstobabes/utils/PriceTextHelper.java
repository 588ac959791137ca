/*
 * Fills the price parts of an item view: the two promotion tags, and the struck-through market
 * price with its discount rate. Prices are long values that are divided by 100 for display with
 * two decimals.
 */
package com.jalsania.bumpstobabes.utils;

import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.Item;

/**
 * 文字价格设置
 */
public class PriceTextHelper {

    /**
     * 当前可以使用的活动，false则设置为传入的可见性
     */
    public static void setDiscountVisibility(Item item, TextView manjianView, int manjianGoneWhenStatusNoManjian, TextView manZhekouView, int manzheGoneWhenStatusNoManzhe) {
        // Pivots sit at the top-left corner, so any scaling of the tags grows from there.
        manZhekouView.setPivotX(0);
        manZhekouView.setPivotY(0);
        manjianView.setPivotX(0);
        manjianView.setPivotY(0);

        if (item.hasManZhe) {
            manZhekouView.setVisibility(View.VISIBLE);
        } else {
        	// The caller decides what a missing promotion means, for example GONE or INVISIBLE.
        	manZhekouView.setVisibility(manzheGoneWhenStatusNoManzhe);
        }

        if (item.hasManJian) {
            manjianView.setVisibility(View.VISIBLE);
        } else {
            manjianView.setVisibility(manjianGoneWhenStatusNoManjian);
        }
    }

    /**
     * 设置市场价和折扣，特殊处理规则(都需满足才显示)
     * 1.skuSuitIndex不为空
     * 2.市场价大于售价
     * 3.售价大于0
     */
    public static void setMarketPrice(Item item, TextView marketPriceView, TextView discountView) {
        long marketPrice = item.marketPrice;
        long price = getPrice(item);
        // This guard also ensures market price > price > 0, so calcDiscountRate never divides by
        // zero.
        if (!hasSkuSuit(item) || marketPrice <= price || price <= 0) {
            marketPriceView.setVisibility(View.GONE);
            discountView.setVisibility(View.GONE);
            return;
        }
        marketPriceView.setVisibility(View.VISIBLE);
        discountView.setVisibility(View.VISIBLE);

        // setFlags replaces the paint's whole flag set; the span below strikes the text through as
        // well.
        marketPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        String priceText = String.format("¥%.2f", marketPrice * 1.0f / 100);
        SpannableString ss = new SpannableString(priceText);
        ss.setSpan(new StrikethroughSpan(), 0, priceText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        marketPriceView.setText(ss);
        // A market price of 10000 and a price of 7500 show "¥100.00" and a rate of 0.75, which
        // formatOneDecimal turns into "7.5".
        discountView.setText(discountView.getResources().getString(R.string.format_discount,
                PriceFormatter.formatOneDecimal(calcDiscountRate(marketPrice, price))));
    }

    /**
     * 获取商品售价
     *
     * @return 金额，单位：分
     */
    public static long getPrice(Item item) {
        return item.price;
    }

    /**
     * skuSuitIndex是否不为空
     *
     * @return true为有，否则无
     */
    private static boolean hasSkuSuit(Item item) {
        return item.skuSuitIndex != null;
    }

    private static float calcDiscountRate(long marketPrice, long price) {
        //TODO 可以用工具方法判断这2个值的合理性
        return price * 1.0f / marketPrice;
    }
}
