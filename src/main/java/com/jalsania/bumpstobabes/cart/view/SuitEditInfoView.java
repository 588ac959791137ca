/*
 * Shows one cart SKU of a suit in edit mode as a price, a buy count and a description line. The
 * child TextViews must be assigned from outside before bindClickListeners or setData run, because
 * both use them directly. setData converts the yuan selling price to fen before PriceFormatter
 * formats it. It adds the SKU count to the description only when more than one is counted. Tapping
 * the description triggers a SuitPopupClickListener, and the CombinationPresenterView callbacks do
 * nothing here.
 */
package com.jalsania.bumpstobabes.cart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.cart.helper.PriceFormatter;
import com.jalsania.bumpstobabes.detail.combinationbuy.adapter.CombinationViewHolder.TypedEntry;
import com.jalsania.bumpstobabes.detail.combinationbuy.CombinationPresenterView;
import com.jalsania.bumpstobabes.entity.CartSKU;
import com.jalsania.bumpstobabes.entity.net.cart.WareHouseItem;

import java.util.List;

public class SuitEditInfoView extends FrameLayout implements CombinationPresenterView {
    protected TextView priceView;

    protected TextView infoView;

    protected TextView countView;

    private CartSKU sku;
    private WareHouseItem warehouseItem;

    public SuitEditInfoView(Context context) {
        super(context);
    }

    public SuitEditInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuitEditInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void bindClickListeners() {
        infoView.setOnClickListener(new SuitPopupClickListener(this));
    }

    public void setData(WareHouseItem warehouseItem, CartSKU sku) {
        // If either argument is null, the method returns early, so the earlier warehouse item, SKU
        // and texts stay as they were.
        if (warehouseItem == null || sku == null) {
            return;
        }
        this.warehouseItem = warehouseItem;
        this.sku = sku;

        countView.setText(getContext().getString(R.string.cart_suit_buy_count, sku.buyCount));
        priceView.setText(PriceFormatter.formatPrice(PriceFormatter.yuanToFen(sku.sellingPriceYuan)));
        // For example, skuCnt 3 fills the description-with-count format with the description and
        // 3. A skuCnt of 1 or 0 shows the plain description.
        if (sku.skuCnt > 1) {
            infoView.setText(getContext().getString(R.string.cart_sku_description_with_cnt, sku.itemDescription(), sku.skuCnt));
        } else {
            infoView.setText(sku.itemDescription());
        }
    }

    @Override
    public void refreshCombinationView(List<TypedEntry> entries) {
        
    }

    @Override
    public void refreshErrorView() {
        
    }

    @Override
    public String getViewName() {
        return null;
    }
}
