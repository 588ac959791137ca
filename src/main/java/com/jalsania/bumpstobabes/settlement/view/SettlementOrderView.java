/*
 * Renders one order on the settlement screen: a header with the delivery type and warehouse,
 * followed by its goods grouped by discount. refresh checks that the order carries everything the
 * binders dereference, then calls setupData, which binds the header and rebuilds the goods
 * container. For each discount group, the matching combinations are selected by their params and
 * tagged with the group's discount type and id. They may be preceded by a
 * SettlementDiscountHeaderView and are added as item views from SettlementViewFactory.
 */
package com.jalsania.bumpstobabes.settlement.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.net.ordermanage.CartSettlementDiscountWrapper;
import com.jalsania.bumpstobabes.entity.net.ordermanage.CombinationGoods;
import com.jalsania.bumpstobabes.entity.net.ordermanage.Order;
import com.jalsania.bumpstobabes.settlement.factory.SettlementViewFactory;

import java.util.ArrayList;
import java.util.List;

public class SettlementOrderView extends FrameLayout {

    TextView deliveryTypeText;

    TextView warehouseText;

    LinearLayout goodsContainer;

    Order order;

    public SettlementOrderView(Context context, Order order) {
        super(context);
        this.order = order;
    }

    public static SettlementOrderView create(Context context, Order order) {
        return SettlementOrderView_.build(context, order);
    }

    public void refresh() {
        // Returns without touching the views when any required part of the order is missing, so an
        // invalid order leaves the layout as inflated.
        if (!hasValidData()) {
            return;
        }

        setupData();
    }

    private boolean hasValidData() {
        // Checks every path that bindOrderHead, bindDiscountGroups and filterCombinations
        // dereference, including that the combination list is non-empty.
        return order != null && order.mCombinationListWrapper != null && order.mCombinationListWrapper.mCombinationGoodsList != null
                && order.mCombinationListWrapper.mCombinationGoodsList.size() != 0 && order.orderHeadInfo != null && order.rDiscountGroup != null;
    }

    /**
     * Calling this directly skips hasValidData, so the order must already pass that check.
     */
    public void setupData() {
        bindOrderHead();
        bindDiscountGroups();
    }

    private void bindOrderHead() {
        deliveryTypeText.setText(order.orderHeadInfo.deliveryTypeName);
        // Delivery types 0, 1 and 2 get green, orange and blue backgrounds; 3, 4 and any other
        // value get purple.
        switch (order.orderHeadInfo.deliveryType) {
            case 0:
                deliveryTypeText.setBackgroundResource(R.drawable.shape_settlement_delivery_type_green);
                break;
            case 1:
                deliveryTypeText.setBackgroundResource(R.drawable.shape_settlement_delivery_type_orange);
                break;
            case 2:
                deliveryTypeText.setBackgroundResource(R.drawable.shape_settlement_delivery_type_blue);
                break;
            case 3:
                deliveryTypeText.setBackgroundResource(R.drawable.shape_settlement_delivery_type_purple);
                break;
            case 4:
                deliveryTypeText.setBackgroundResource(R.drawable.shape_settlement_delivery_type_purple);
                break;
            default:
                deliveryTypeText.setBackgroundResource(R.drawable.shape_settlement_delivery_type_purple);
                break;
        }
        warehouseText.setText(order.orderHeadInfo.wareHouseName);
    }

    private void bindDiscountGroups() {
        // Clears the previous rows so that calling refresh again rebuilds the list instead of
        // appending to it.
        goodsContainer.removeAllViews();
        for (CartSettlementDiscountWrapper wrapper : order.rDiscountGroup) {
            List<CombinationGoods> goodsList = filterCombinations(wrapper.orderSubParams);

            //递减模式
            if (wrapper.type == 1) {
                for (CombinationGoods goods : goodsList) {
                    goods.setDiscountType(1);
                    goods.setChoosenDisocuntId(wrapper.reductionDiscount.id);
                }
                // The header reads this flag, so it is set before the header is created.
                wrapper.setTrigger(wrapper.reductionPriceTotal != 0);
                if (wrapper.reductionDiscount != null) {
                    goodsContainer.addView(SettlementDiscountHeaderView.create(getContext(), wrapper));
                }
            }

            //组合模式
            if (wrapper.type == 3 && wrapper.optionalDiscount != null) {
                // Quantities are summed over the group's combinations, for example nums 2 and 3
                // give 5. The sum is stored on the wrapper before the header is built because the
                // header binds on creation.
                int numSum = 0;
                for (CombinationGoods goods : goodsList) {
                    numSum += goods.num;
                    goods.setDiscountType(3);
                    goods.setChoosenDisocuntId(wrapper.optionalDiscount.id);
                }
                wrapper.setNumSum(numSum);
                goodsContainer.addView(SettlementDiscountHeaderView.create(getContext(), wrapper));
            }

            for (int i = 0; i < goodsList.size(); i++) {
                CombinationGoods goods = goodsList.get(i);
                View itemView = SettlementViewFactory.create(getContext(), goods);
                if (itemView instanceof SettlementItemView) {
                    // The divider is hidden when the next combination has subType 0 and shown
                    // otherwise, including on the last item; with subtypes 1, 0, 1 only the first
                    // item hides it. This applies only to results that are SettlementItemView
                    // instances.
                    if (i + 1 < goodsList.size() && goodsList.get(i + 1).subType == 0) {
                        ((SettlementItemView) itemView).setDividerVisibility(false);
                    } else {
                        ((SettlementItemView) itemView).setDividerVisibility(true);
                    }
                }
                goodsContainer.addView(itemView);
            }
        }
    }

    /**
     * 根据orderSubParams筛选出包含的组合
     */
    private List<CombinationGoods> filterCombinations(List<String> orderSubParams) {
        // Keeps the order of the combination list, not that of orderSubParams. A null or empty
        // parameter list yields an empty list, so the group adds at most its header. A combination
        // whose params appear in several groups is shown once per group.
        List<CombinationGoods> targetCombinations = new ArrayList<>();
        if (orderSubParams == null || orderSubParams.size() == 0) {
            return targetCombinations;
        }

        for (CombinationGoods combinationGoods : order.mCombinationListWrapper.mCombinationGoodsList) {
            if (orderSubParams.contains(combinationGoods.params)) {
                targetCombinations.add(combinationGoods);
            }
        }
        return targetCombinations;
    }

}
