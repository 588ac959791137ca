/*
 * Header row for a reduction-discount group. bind joins two sentences into one line: a trigger
 * sentence, chosen by whether the cart item is checked, and a benefit sentence, chosen by discount
 * type. It also sets a type label. Any other cart item type blanks both texts and removes the
 * click listener, so a recycled row keeps nothing from its previous discount. Long presses and
 * dividers are ignored.
 */
package com.jalsania.bumpstobabes.cart.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.cart.item.CartItem;
import com.jalsania.bumpstobabes.cart.item.CartReductionItem;
import com.jalsania.bumpstobabes.entity.net.cart.ReductionDiscount;
import com.jalsania.bumpstobabes.utils.PriceFormatter;

/**
 * 满减活动抬头
 */
public class ReductionDiscountHeaderHolder extends CartViewHolder {

    /**
     * Taken once from the row view; ReductionDiscountClickListener reads it when routing.
     */
    Context context;
    private View divider;
    private TextView discountType;
    private TextView discountContent;

    public ReductionDiscountHeaderHolder(ViewGroup parent){
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_rdiscount_header, parent, false));
        context = itemView.getContext();
        divider = itemView.findViewById(R.id.mBottomDivider);
        discountType = ((TextView) itemView.findViewById(R.id.mTextViewDiscountType));
        discountContent = ((TextView) itemView.findViewById(R.id.mTextViewDiscountContent));
    }


    @Override
    public void bind(final CartItem cartItem, boolean editing) {
        if (cartItem instanceof CartReductionItem){
            CartReductionItem cartReductionItem = (CartReductionItem) cartItem;
            ReductionDiscount reductionDiscount = cartReductionItem.getReduction();

            // 抬头内容
            String reductionTrigger = context.getString(cartReductionItem.isChecked()
                    ? R.string.reduction_discount_trigger : R.string.reduction_discount_not_trigger, reductionDiscount.triggerPrice);

            // 折扣描述：2 为打折，1 为立减
            String reductionDesc = null;
            // Type 2 formats the discount to one decimal place; type 1 passes the discount value
            // to the string as is.
            if (reductionDiscount.discountType == 2){
                discountType.setText(R.string.cart_sku_discount_type_discount);
                reductionDesc = context.getString(R.string.reduction_discount_get_discount, PriceFormatter.formatOneDecimal(reductionDiscount.discount));
            }else if (reductionDiscount.discountType == 1){
                discountType.setText(R.string.cart_sku_discount_type_subtract);
                reductionDesc = context.getString(R.string.reduction_discount_get_subtract, reductionDiscount.discount);
            }
            // For any other type, reductionDesc is still null, which Java concatenation renders as
            // the text null, and the type label keeps its earlier text.
            discountContent.setText(reductionTrigger + reductionDesc);

            // 设置点击进入凑单页事件
            itemView.setOnClickListener(new ReductionDiscountClickListener(this, reductionDiscount));
        }else{
            // Clearing the texts and the listener stops a recycled row from showing or opening the
            // previous discount.
            discountType.setText("");
            discountContent.setText("");
            itemView.setOnClickListener(null);
        }
    }

    @Override
    public void setLongClickListener(OnItemLongClickListener listener) {
        // 不接受长按操作
    }

    @Override
    public void setDividerVisible(boolean dividerVisible) {
        // 不显示分割线
    }
}
