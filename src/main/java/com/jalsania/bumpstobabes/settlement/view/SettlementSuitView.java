/*
 * Shows one combination of goods at settlement: its count, its formatted price and one child item
 * view for each goods entry. Instances are made through create, which hands off to the generated
 * subclass. That subclass fills the widget fields before calling bindData.
 */
package com.jalsania.bumpstobabes.settlement.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.cart.helper.PriceFormatter;
import com.jalsania.bumpstobabes.entity.net.ordermanage.CombinationGoods;
import com.jalsania.bumpstobabes.entity.net.ordermanage.Goods;

public class SettlementSuitView extends LinearLayout {

    TextView priceView;
    TextView countView;
    LinearLayout itemContainer;

    CombinationGoods combinationGoods;

    public SettlementSuitView(Context context, CombinationGoods combinationGoods) {
        super(context);
        this.combinationGoods = combinationGoods;
    }

    public static SettlementSuitView create(Context context, CombinationGoods combinationGoods) {
        return SettlementSuitView_.create3(context, combinationGoods);
    }

    /**
     * With a null combination the widgets stay as inflated. Each call appends another set of item
     * views to the container.
     */
    public void bindData() {
        if (combinationGoods != null) {
            countView.setText(getContext().getString(R.string.settlement_view_count, combinationGoods.num));
            priceView.setText(PriceFormatter.formatPrice(combinationGoods.price));
            for (Goods goods : combinationGoods.mGoodsList) {
                itemContainer.addView(SettlementSuitItemView.create(getContext(), goods));
            }
        }
    }

}
