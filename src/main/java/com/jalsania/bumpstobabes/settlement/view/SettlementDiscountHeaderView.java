/*
 * Shows the header above a discount group in the settlement list: a discount-type label, a
 * description of the discount, and the group's total selling price. create builds the view through
 * SettlementDiscountHeaderView_, which inflates the layout and calls bindData at once. Any wrapper
 * values bindData reads, such as the trigger flag and the quantity sum, must therefore already be
 * set on the wrapper. Type 1 wrappers use the reduction discount and type 3 wrappers use the
 * optional discount.
 */
package com.jalsania.bumpstobabes.settlement.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.net.OptionalDiscount2PriceRule;
import com.jalsania.bumpstobabes.entity.net.cart.OptionalDiscount;
import com.jalsania.bumpstobabes.entity.net.cart.ReductionDiscount;
import com.jalsania.bumpstobabes.entity.net.ordermanage.CartSettlementDiscountWrapper;
import com.jalsania.bumpstobabes.utils.PriceFormatter;
import com.jalsania.bumpstobabes.xselectn.XSelectNHelper;

/**
 * 待结算商品 满减header view
 */
public class SettlementDiscountHeaderView extends LinearLayout {

    protected TextView discountTypeText;

    protected TextView discountContentText;

    protected TextView priceSumText;

    protected View dividerView;

    /**
     * Set once in the constructor, along with the two discount fields copied from it; bindData
     * reads all three.
     */
    CartSettlementDiscountWrapper wrapper;
    ReductionDiscount reductionDiscount;
    OptionalDiscount optionalDiscount;

    public SettlementDiscountHeaderView(Context context, CartSettlementDiscountWrapper wrapper) {
        super(context);
        this.wrapper = wrapper;
        this.reductionDiscount = wrapper.reductionDiscount;
        this.optionalDiscount = wrapper.optionalDiscount;
    }

    public static SettlementDiscountHeaderView create(Context context, CartSettlementDiscountWrapper wrapper) {
        return SettlementDiscountHeaderView_.build(context, wrapper);
    }

    protected void bindData() {
        // With no wrapper, every text is cleared and the click listener is removed.
        if (wrapper == null) {
            discountTypeText.setText("");
            discountContentText.setText("");
            priceSumText.setText("");
            setOnClickListener(null);
            return;
        }

        String contentString = "";
        if (wrapper.type == 1) {
            // One of two trigger strings, both formatted with the trigger price, is chosen by the
            // wrapper's trigger flag. SettlementOrderView sets that flag from whether the
            // reduction total is non-zero.
            String triggerString = wrapper.isTrigger() ?
                    getContext().getString(R.string.reduction_discount_trigger, reductionDiscount.triggerPrice) :
                    getContext().getString(R.string.settle_reduction_discount_no_trigger, reductionDiscount.triggerPrice);

            final int reductionType = reductionDiscount.discountType;
            // Discount type 2 shows the discount value with one decimal and type 1 shows the
            // amount. Any other type leaves the label unchanged and the content empty, so only the
            // trigger text appears.
            if (2 == reductionType) {//折扣模式
                discountTypeText.setText(R.string.cart_sku_discount_type_discount);
                contentString = getContext().getString(R.string.reduction_discount_get_discount, (PriceFormatter.formatOneDecimal(reductionDiscount.discount)));
            } else if (1 == reductionType) {//减钱模式
                discountTypeText.setText(R.string.cart_sku_discount_type_subtract);
                contentString = getContext().getString(R.string.reduction_discount_get_subtract, reductionDiscount.discount);
            }

            discountContentText.setText(triggerString + contentString);

        } else if (wrapper.type == 3) {
            if (optionalDiscount.priceRules != null && optionalDiscount.priceRules.size() > 0) {
                discountTypeText.setText(R.string.cart_sku_discount_type_optional);
                // Picks a price rule with XSelectNHelper.findRuleAtMost for the group's summed
                // quantity; when it returns null the content text is left as it was.
                OptionalDiscount2PriceRule targetRule = XSelectNHelper.findRuleAtMost(wrapper.optionalDiscount.priceRules, wrapper.getNumSum());
                if (targetRule != null) {
                    discountContentText.setText(getContext().getString(R.string.optional_discount_title,
                            XSelectNHelper.formatPrice(targetRule.totalPrice), targetRule.number));
                }
            }
        }

        // Set for every non-null wrapper, whatever its type.
        priceSumText.setText(getContext().getString(R.string.rmb_money_float, wrapper.sellPriceTotal));
    }

}
