/*
 * Header row for an invalid suit bundle. bind shows the bundle price, converted from yuan to fen
 * and formatted, fills the count view and then disables it. Only note items are handled; any other
 * type leaves the row as it was. Long presses and dividers are ignored.
 */
package com.jalsania.bumpstobabes.cart.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.cart.helper.PriceFormatter;
import com.jalsania.bumpstobabes.cart.item.CartItem;
import com.jalsania.bumpstobabes.cart.item.CartWareHouseNoteItem;
import com.jalsania.bumpstobabes.cart.view.CountView;
import com.jalsania.bumpstobabes.entity.net.cart.WareHouseItem;

/**
 * 失效套装抬头
 */
public class SuitInvalidHeaderHolder extends CartViewHolder{

    private TextView invalidText;
    private TextView price;
    private CountView countView;

    public SuitInvalidHeaderHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_suit_invalid_header, parent, false));
        invalidText = ((TextView) itemView.findViewById(R.id.mTextViewCartGoodsInvalid));
        price = ((TextView) itemView.findViewById(R.id.mTextViewPrice));
        countView = (CountView) itemView.findViewById(R.id.mCountView);
    }

    @Override
    public void setLongClickListener(OnItemLongClickListener listener) {
    }

    @Override
    public void setDividerVisible(boolean dividerVisible) {

    }

    @Override
    public void bind(CartItem cartItem, boolean editing) {
        if (cartItem instanceof CartWareHouseNoteItem){
            WareHouseItem item = ((CartWareHouseNoteItem) cartItem).getWarehouseItem();
            price.setText(PriceFormatter.formatPrice(PriceFormatter.yuanToFen(item.priceYuan)));
            countView.setData(item);
            // Disabled after setData, so the count stays read-only on this row.
            countView.setEnabled(false);
        }
    }
}
