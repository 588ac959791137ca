/*
 * Shows one cart SKU of a suit in normal mode: title, price, buy count, description and an
 * optional tax line with a collapsible explanation. setData fills the texts. updateTaxVisibility
 * shows or hides the two tax rows using the stored sku. The shared SuitTaxToggleListener flips the
 * explanation and writes the state into sku.showTaxExpression, which updateTaxVisibility reads on
 * its next call. The TextViews must be assigned before any of these run.
 */
package com.jalsania.bumpstobabes.cart.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.cart.helper.PriceFormatter;
import com.jalsania.bumpstobabes.entity.CartSKU;
import com.jalsania.bumpstobabes.entity.net.cart.WareHouseItem;

public class SuitNormalInfoView extends FrameLayout {
    protected TextView titleView;

    protected TextView priceView;

    protected TextView infoView;

    protected TextView countView;

    protected TextView taxView;

    protected TextView taxExpressionView;

    /**
     * This field is package-private so the tax toggle listener can write showTaxExpression on it.
     * It stays null until setData is given two non-null arguments.
     */
    CartSKU sku;
    private WareHouseItem warehouseItem;

    /**
     * One listener instance is created with the view and attached to the tax row by
     * bindClickListeners.
     */
    private View.OnClickListener clickListener = new SuitTaxToggleListener(this);

    public SuitNormalInfoView(Context context) {
        super(context);
    }

    public SuitNormalInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuitNormalInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    protected void bindClickListeners() {
        taxView.setOnClickListener(clickListener);
    }

    public void setData(WareHouseItem warehouseItem, CartSKU sku) {
        if (warehouseItem == null || sku == null) {
            return;
        }

        this.warehouseItem = warehouseItem;
        this.sku = sku;

        countView.setText(getContext().getString(R.string.cart_suit_buy_count, this.sku.buyCount));
        priceView.setText(PriceFormatter.formatPrice(PriceFormatter.yuanToFen(this.sku.sellingPriceYuan)));

        // With more than one SKU, the count appears in both the description and the HTML-rendered
        // title. For example, skuCnt 2 passes 2 and the name to the title format.
        if (sku.skuCnt > 1) {
            infoView.setText(getContext().getString(R.string.cart_sku_description_with_cnt, sku.itemDescription(), sku.skuCnt));
            titleView.setText(Html.fromHtml(getContext().getString(R.string.cart_sku_title_with_cnt, sku.skuCnt, sku.name)));
        } else {
            infoView.setText(sku.itemDescription());
            titleView.setText(this.sku.name);
        }
    }

    /**
     * This method dereferences sku, so a successful setData must come first. The explanation
     * becomes visible only when visible is true and the sku's flag is also set.
     */
    public void updateTaxVisibility(boolean visible) {
        if (visible) {
            taxView.setText(getResources().getString(R.string.cart_tax, sku.productTaxFeeYuan));
            taxView.setVisibility(View.VISIBLE);
            taxExpressionView.setText(sku.postTaxExplain);
            taxExpressionView.setVisibility(sku.showTaxExpression ? View.VISIBLE : View.GONE);
        } else {
            taxView.setVisibility(GONE);
            taxExpressionView.setVisibility(View.GONE);
        }
    }
}
