/*
 * Base row view for one goods entry, with a name label, a price label and an image filled from a
 * SpecialMallInfo.GoodsListItemInfo. Its own constructors leave the three view fields empty.
 * GoodsListItemView_ inflates the layout and assigns them, so setGoodsListItemInfo works only
 * after that has happened.
 */
package com.jalsania.bumpstobabes.mall.subviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.entity.net.SpecialMallInfo;
import com.jalsania.bumpstobabes.utils.image.BumpsImageLoader;
import com.jalsania.widgets.image.BumpsImageView;

public class GoodsListItemView extends LinearLayout {

    protected TextView nameView;
    protected TextView priceView;
    protected BumpsImageView imageView;

    public GoodsListItemView(Context context) {
        this(context, null);
    }

    public GoodsListItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsListItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setGoodsListItemInfo(SpecialMallInfo.GoodsListItemInfo itemInfo) {
        nameView.setText(itemInfo.name);
        // price is divided by 100 and shown with two decimals after a yen sign, so 1999 becomes
        // ¥19.99 and 5 becomes ¥0.05.
        priceView.setText(String.format("¥%.2f", ((double) itemInfo.price) * 1.0 / 100));
        BumpsImageLoader.displayImageWithoutPlaceholder(itemInfo.image, imageView);
    }
}
