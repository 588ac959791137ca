/*
 * Binds an item's title, unit price and picture, preferring the item's suit data when findSuitInfo
 * returns one; both methods look the suit up afresh on every call.
 */
package com.jalsania.bumpstobabes.utils;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.Item;
import com.jalsania.bumpstobabes.entity.net.detail.SKUInfo;
import com.jalsania.bumpstobabes.utils.image.BumpsImageLoader;
import com.jalsania.widgets.image.BumpsImageView;

public class ItemSuitBinder {
    public static void bindSuitPrice(Item item, TextView mShortTitle, TextView mUnitIntro) {
        SKUInfo.SuitInfo suitInfo = item.findSuitInfo();
        // A suit with a buy count of 1 falls through to the plain-title branch, the same as having
        // no suit.
        if (suitInfo != null && suitInfo.getBuyCount() > 1) {
            Context context = mShortTitle.getContext();
            // The buy count and trimmed title fill the sku_cnt_info template, and the result is
            // parsed as HTML so any markup in the template renders.
            mShortTitle.setText(Html.fromHtml(
                    context.getString(R.string.sku_cnt_info, suitInfo.getBuyCount(), item.shortTitle.trim())));
            if (mUnitIntro != null) {
                mUnitIntro.setVisibility(View.VISIBLE);
                // The price is in cents and is split per unit: price 3000 with buy count 3 gives
                // 30.0 / 3 = 10.0. A null mUnitIntro skips the unit line in either branch.
                mUnitIntro.setText(
                        context.getString(R.string.item_suit_unit_price, item.price * 1.0f / 100 / suitInfo.getBuyCount()));
            }
        } else {
            mShortTitle.setText(String.valueOf(item.shortTitle.trim()));
            if (mUnitIntro != null) {
                mUnitIntro.setVisibility(View.INVISIBLE);
            }
        }
    }

    public static void bindSuitImage(Item item, BumpsImageView imageView, int scaleType) {
        SKUInfo.SuitInfo suitInfo = item.findSuitInfo();
        String imgUrl = null;
        // The suit image is used only when it is non-empty; otherwise the item's cover image is
        // shown.
        if (suitInfo != null && !TextUtils.isEmpty(suitInfo.getImage())) {
            imgUrl = suitInfo.getImage();
        } else {
            imgUrl = item.coverImg;
        }
        BumpsImageLoader.displayResizedImage(imgUrl, imageView, BumpsImageLoader.defaultSmallOptions, null, null, scaleType);
    }
}
