/*
 * Renders one reduction discount as a settlement header: a type label, a trigger condition
 * followed by the benefit, and the wrapper's total sell price. Instances come from create, which
 * builds the SettlementRDiscountHeaderView_ subclass. That subclass inflates the layout, assigns
 * the view fields, and then calls bindData once. The wrapper is read only at construction, and
 * nothing here rebinds it later.
 */
package com.jalsania.bumpstobabes.settlement.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.net.cart.ReductionDiscount;
import com.jalsania.bumpstobabes.entity.net.ordermanage.ReductionDiscountWrapper;
import com.jalsania.bumpstobabes.utils.PriceFormatter;

public class SettlementRDiscountHeaderView extends LinearLayout {
    protected View dividerView;

    protected TextView priceSumView;

    protected TextView discountContentView;

    protected TextView discountTypeView;

    ReductionDiscountWrapper wrapper;
    ReductionDiscount reductionDiscount;

    public SettlementRDiscountHeaderView(Context context, ReductionDiscountWrapper wrapper) {
        super(context);
        this.wrapper = wrapper;
        // The wrapper must be non-null because it is dereferenced here. Its discount may be null;
        // bindData handles that case.
        reductionDiscount = wrapper.reductionDiscount;
    }

    /**
     * This base class never inflates a layout or assigns its view fields, so callers go through
     * this factory to get the subclass that does both.
     */
    public static SettlementRDiscountHeaderView create(Context context, ReductionDiscountWrapper wrapper) {
        return SettlementRDiscountHeaderView_.build(context, wrapper);
    }

    /**
     * Needs the four view fields assigned, which the subclass does just before calling this. With
     * no discount, all three texts are blanked and any click listener is removed.
     */
    protected void bindData() {
        if (reductionDiscount == null) {
            discountTypeView.setText("");
            discountContentView.setText("");
            priceSumView.setText("");
            setOnClickListener(null);
            return;
        }
        String triggerStr;
        String discountStr = "";
        // Both branches format the same trigger price; the flag only picks the wording for a
        // reached versus an unreached threshold.
        if (wrapper.isTrigger) {
            triggerStr = getContext().getString(R.string.reduction_discount_trigger, reductionDiscount.triggerPrice);
        }//未触发
        else {
            triggerStr = getContext().getString(R.string.settle_reduction_discount_no_trigger, reductionDiscount.triggerPrice);
        }
        // Code 2 formats the discount to one decimal and code 1 passes it raw. Any other code
        // leaves the type label untouched and discountStr empty, so the content shows only the
        // trigger text.
        if (reductionDiscount.discountType == 2) {
            discountTypeView.setText(R.string.cart_sku_discount_type_discount);
            discountStr = getContext().getString(R.string.reduction_discount_get_discount, PriceFormatter.formatOneDecimal( reductionDiscount.discount));
        } else if (reductionDiscount.discountType == 1) {
            discountTypeView.setText(R.string.cart_sku_discount_type_subtract);
            discountStr = getContext().getString(R.string.reduction_discount_get_subtract, reductionDiscount.discount);
        }
        // The two parts are joined with no separator, so any spacing has to live in the string
        // resources.
        discountContentView.setText(triggerStr + discountStr);
        priceSumView.setText(getContext().getString(R.string.rmb_money_float, wrapper.sellPriceTotal));
    }
}
