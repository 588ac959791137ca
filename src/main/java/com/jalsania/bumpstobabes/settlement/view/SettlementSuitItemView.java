/*
 * Shows one goods entry with its image, title, description, buy count and selling price. bindData
 * fills the views from the goods passed at construction and does nothing when that goods is null.
 */
package com.jalsania.bumpstobabes.settlement.view;

import android.content.Context;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.cart.helper.PriceFormatter;
import com.jalsania.bumpstobabes.entity.net.ordermanage.Goods;
import com.jalsania.bumpstobabes.utils.image.BumpsImageLoader;
import com.jalsania.widgets.image.BumpsImageView;

public class SettlementSuitItemView extends LinearLayout {

    BumpsImageView imageView;

    TextView titleText;

    TextView descriptionText;

    TextView countText;

    TextView priceText;

    Goods goods;

    public SettlementSuitItemView(Context context, Goods goods) {
        super(context);
        this.goods = goods;
    }

    public static SettlementSuitItemView create(Context context, Goods goods) {
        // Construction is delegated to SettlementSuitItemView_.create2.
        return SettlementSuitItemView_.create2(context, goods);
    }

    /**
     * Writes to every view field, so they must be assigned before this runs.
     */
    public void bindData() {
        if (goods == null) {
            return;
        }

        BumpsImageLoader.displayImageWithoutPlaceholder(goods.imageUrl, imageView);
        // With more than one SKU, the title includes the count and is parsed as HTML, and the
        // description uses a resource that adds the count; otherwise both are shown plain.
        if (goods.skuCnt > 1) {
            titleText.setText(Html.fromHtml(getContext().getString(R.string.cart_sku_title_with_cnt, goods.skuCnt, goods.title)));
            descriptionText.setText(getContext().getString(R.string.cart_sku_description_with_cnt, goods.getDescription(), goods.skuCnt));
        } else {
            titleText.setText(goods.title);
            descriptionText.setText(goods.getDescription());
        }

        // The count shown is the goods' buyCount, and the price is formatted by the cart
        // PriceFormatter.
        countText.setText(getContext().getString(R.string.cart_suit_buy_count, goods.buyCount));
        priceText.setText(PriceFormatter.formatPrice(goods.sellingPrice));
    }

}
