/*
 * Header row for a suit bundle, showing the bundle price, the discount amount, the count, the
 * stock state and a selection checkbox. bind keeps the item in a field. The holder itself handles
 * checkbox taps: it flips selection on that item and reloads the cart with a new
 * SuitRefreshCallback. That callback captures the item, so a failed reload can undo the change.
 * The long-press and divider hooks do nothing.
 */
package com.jalsania.bumpstobabes.cart.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsania.analytics.Analytics;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.cart.CartManager;
import com.jalsania.bumpstobabes.cart.helper.PriceFormatter;
import com.jalsania.bumpstobabes.cart.item.CartItem;
import com.jalsania.bumpstobabes.cart.item.CartWareHouseFooterItem;
import com.jalsania.bumpstobabes.cart.view.CountView;
import com.jalsania.bumpstobabes.entity.net.cart.WareHouseItem;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class SuitHeaderHolder extends CartViewHolder implements View.OnClickListener{

    ImageView checkbox;
    private TextView price;
    private CountView countView;
    private TextView discount;
    private TextView stockStatus;


    WareHouseItem item;

    /**
     * Replaced on each toggle; the instance made in the constructor captures a null item, because
     * nothing has been bound yet.
     */
    CartManager.CartRefreshListener refreshCallback;

    public SuitHeaderHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_suit_header, parent, false));
        checkbox = ((ImageView) itemView.findViewById(R.id.mImageCartGoodsCheckbox));
        price = ((TextView) itemView.findViewById(R.id.mTextViewPrice));
        countView = (CountView) itemView.findViewById(R.id.mCountView);
        discount = ((TextView) itemView.findViewById(R.id.mTextViewDiscount));
        stockStatus = ((TextView) itemView.findViewById(R.id.mTextViewCartInStock));
        checkbox.setOnClickListener(this);

        refreshCallback = new SuitRefreshCallback(this);
    }

    @Override
    public void setLongClickListener(OnItemLongClickListener listener) {

    }

    @Override
    public void bind(CartItem cartItem, boolean editing) {
        // Only footer items are handled; any other type leaves the row unchanged.
        if (! (cartItem instanceof CartWareHouseFooterItem)){
            return;
        }
        item = ((CartWareHouseFooterItem) cartItem).getWarehouseItem();
        // Price goes yuan to fen, then through the formatter.
        price.setText(PriceFormatter.formatPrice(PriceFormatter.yuanToFen(item.priceYuan)));
        // The discount is passed as String.valueOf of the yuan value; for example, 5.0 gives
        // "5.0".
        discount.setText(itemView.getContext().getString(R.string.cart_suit_discount, String.valueOf(item.discountYuan)));
        countView.setData(item);
        checkbox.setSelected(item.selected);
        // 库存状态
        if (!item.inStock || item.overLimit){
            stockStatus.setVisibility(View.VISIBLE);
            stockStatus.setText(item.inStock ? R.string.cart_text_reach_limit : R.string.cart_text_not_in_stock);
        }else{
            stockStatus.setVisibility(View.GONE);
        }

        // In edit mode only the limit disables the checkbox; otherwise stock must also be
        // available.
        if (editing){
            checkbox.setEnabled(!item.overLimit);
        }else{
            checkbox.setEnabled(item.inStock && !item.overLimit);
        }


    }

    @Override
    public void setDividerVisible(boolean dividerVisible) {

    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Only the checkbox id is handled; clicks from other views just pass through the trace
        // calls.
        switch (v.getId()){
            case R.id.mImageCartGoodsCheckbox:
                toggleSelected();
                Analytics.onEvent(v.getContext(), "15000");
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void toggleSelected(){
        checkbox.setSelected(!checkbox.isSelected());
        // With no item bound, only the checkbox image flips and no reload starts.
        if (item != null){
            item.selected = checkbox.isSelected();
            refreshCallback = new SuitRefreshCallback(this);
            CartManager.getInstance().reloadCart(refreshCallback);
        }
    }
}
