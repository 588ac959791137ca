/*
 * Describes a bundle offer of several items and formats its total and its saving as text from
 * string resources, with every amount divided by 100 before formatting.
 */
package com.jalsania.bumpstobabes.entity.net.detail;

import android.content.Context;

import com.jalsania.bumpstobabes.R;

public class CombinationBuyInfo {
    public static class CombinationBuyItemInfo {
        public String itemId;
        public String image;
        public long price;
    }

    public int type;
    public String name;
    public long price;
    public CombinationBuyItemInfo[] items;

    public String getTotalTip(Context context) {
        // Type 2 shows price alone; any other type adds price to the item sum, e.g. items 1000 and
        // 2500 plus price 500 give 40.0, and the float branch of the ternary makes the division
        // fractional.
        return context.getString(R.string.item_combination_buy_total_price, (type == 2 ? price * 1.0f : (getItemTotalPrice() + price)) / 100);
    }

    public String getReduceTip(Context context) {
        // Type 1 shows price as the saving; other types subtract price from the item sum, e.g.
        // 3500 minus 3000 gives 5.0.
        return context.getString(R.string.item_combination_buy_reduce_price, (type == 1 ? price * 1.0f : (getItemTotalPrice() - price)) / 100);
    }

    /**
     * A null array or a null entry adds nothing, so an empty bundle sums to 0.
     */
    private long getItemTotalPrice() {
        long total = 0;
        if(items != null) {
            for(CombinationBuyItemInfo info : items) {
                if(info != null) {
                    total += info.price;
                }
            }
        }

        return total;
    }
}
