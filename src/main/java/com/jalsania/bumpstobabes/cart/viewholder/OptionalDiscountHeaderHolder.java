/*
 * Header row for an optional-discount group. bind treats the cart item's index as the running
 * total and asks XSelectNHelper for the minimum rule and for a rule matching that total. It then
 * shows either how many more items are needed or which rule applies, with matching button text. A
 * tap anywhere on the row opens the discount's collection page; long presses and dividers are
 * ignored.
 */
package com.jalsania.bumpstobabes.cart.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.cart.item.CartItem;
import com.jalsania.bumpstobabes.cart.item.CartOptionalDiscountItem;
import com.jalsania.bumpstobabes.entity.net.OptionalDiscount2PriceRule;
import com.jalsania.bumpstobabes.entity.net.cart.OptionalDiscount;
import com.jalsania.bumpstobabes.xselectn.XSelectNHelper;

/**
 * X选N活动抬头
 */
public class OptionalDiscountHeaderHolder extends CartViewHolder {

    private TextView discountContent;
    private TextView couponButton;

    public OptionalDiscountHeaderHolder(ViewGroup parent){
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_optional_discount_header, parent, false));
        discountContent = ((TextView) itemView.findViewById(R.id.mTextViewDiscountContent));
        couponButton = ((TextView) itemView.findViewById(R.id.textViewToCoudan));
    }


    @Override
    public void bind(final CartItem cartItem, boolean editing) {
        // The cast is unchecked, so bind expects only CartOptionalDiscountItem rows here.
        CartOptionalDiscountItem cartOptionalDiscountItem = (CartOptionalDiscountItem) cartItem;
        OptionalDiscount optionalDiscount = cartOptionalDiscountItem.getDiscount();
        int total = cartOptionalDiscountItem.getIndex();

        OptionalDiscount2PriceRule minRule = XSelectNHelper.findMinRule(optionalDiscount.priceRules);
        OptionalDiscount2PriceRule rule = XSelectNHelper.findRuleAtMost(optionalDiscount.priceRules, total);

        // Example: minRule.number 3 and total 1 show that 2 more items are needed. When neither
        // branch applies, both texts keep what the recycled row last showed.
        if (minRule != null && total < minRule.number){
            // 凑单提示
            discountContent.setText(itemView.getResources().getString(R.string.x_select_n_none_satisfy,
                    minRule.number - total, XSelectNHelper.formatRuleLabel(itemView.getContext(), minRule)));
            couponButton.setText(itemView.getResources().getString(R.string.go_coudan));
        }else if (rule != null){
            // 显示活动规则
            discountContent.setText(itemView.getResources().getString(R.string.x_select_n_satisfy, XSelectNHelper.formatRuleLabel(itemView.getContext(), rule)));
            couponButton.setText(itemView.getResources().getString(R.string.re_coudan));
        }
        // A new listener is made on each bind so the tap routes with this bind's discount, not a
        // recycled one.
        itemView.setOnClickListener(new OptionalDiscountClickListener(this, optionalDiscount));
    }

    @Override
    public void setLongClickListener(OnItemLongClickListener listener) {
        // 不接受长按操作
    }

    @Override
    public void setDividerVisible(boolean dividerVisible) {
        // 无Divider
    }
}
