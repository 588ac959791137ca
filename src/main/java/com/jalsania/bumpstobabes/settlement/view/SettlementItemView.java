/*
 * Shows one settlement line: the image, title, description, unit price, quantity and discount
 * badge of the first goods in a CombinationGoods. create builds it through SettlementItemView_,
 * whose binding step calls setupData right away. The owner may then set the bottom divider with
 * setDividerVisibility.
 */
package com.jalsania.bumpstobabes.settlement.view;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.cart.helper.PriceFormatter;
import com.jalsania.bumpstobabes.entity.net.ordermanage.CombinationGoods;
import com.jalsania.bumpstobabes.entity.net.ordermanage.Goods;
import com.jalsania.bumpstobabes.utils.image.BumpsImageLoader;
import com.jalsania.bumpstobabes.widgets.FullOffView;
import com.jalsania.widgets.image.BumpsImageView;

public class SettlementItemView extends RelativeLayout {

    protected BumpsImageView imageView;

    protected TextView titleText;

    protected TextView detailsText;

    protected TextView priceText;

    protected TextView countText;

    protected FullOffView fullOffView;

    protected View dividerView;

    protected CombinationGoods combinationGoods;

    public SettlementItemView(Context context, CombinationGoods combinationGoods) {
        super(context);
        this.combinationGoods = combinationGoods;
    }

    public static SettlementItemView create(Context context, CombinationGoods combinationGoods) {
        return SettlementItemView_.build(context, combinationGoods);
    }

    public void setupData() {
        // A missing or empty goods list leaves the inflated views untouched.
        if (combinationGoods == null || combinationGoods.mGoodsList == null || combinationGoods.mGoodsList.size() <= 0) {
            return;
        }

        // Only the first goods is shown; the quantity below comes from the combination, not from
        // the goods.
        Goods goods = combinationGoods.mGoodsList.get(0);

        BumpsImageLoader.displayImageWithoutPlaceholder(goods.imageUrl, imageView);

        // With more than one SKU, the title is built from a resource that includes the count and
        // is parsed as HTML.
        if (goods.skuCnt > 1) {
            titleText.setText(Html.fromHtml(getContext().getString(R.string.cart_sku_title_with_cnt, goods.skuCnt, goods.title)));
        } else {
            titleText.setText(goods.title);
        }

        priceText.setText(PriceFormatter.formatPrice(goods.sellingPrice));
        countText.setText(getContext().getString(R.string.settlement_view_count, combinationGoods.num));
        detailsText.setText(goods.getDescription());

        fullOffView.bindDiscount(goods.discountInfo);
    }

    public void setDividerVisibility(boolean isVisible) {
        // Hiding uses GONE, so the divider takes up no space.
        dividerView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

}
