/*
 * Holds one goods row of an order in the list. ItemData carries the order with its combination
 * goods, goods and refund info, and bindItem unpacks these into the item view's bind.
 * setReturnGoodsListener passes a return listener straight to that view.
 */
package com.jalsania.bumpstobabes.user.ordermanage.viewholder;

import android.content.Context;

import com.jalsania.bumpstobabes.entity.net.ordermanage.CombinationGoods;
import com.jalsania.bumpstobabes.entity.net.ordermanage.Goods;
import com.jalsania.bumpstobabes.entity.net.ordermanage.Order;
import com.jalsania.bumpstobabes.entity.net.ordermanage.RefundInfo;

public class OrderListItemViewHolder extends OrderViewHolder {
    private Context mContext;
    private OrderListItemView itemView;

    public OrderListItemViewHolder(Context context) {
        super(OrderListItemView_.create(context));
        this.mContext = context;
        // This field hides the inherited itemView with a typed reference to the same object, made
        // by OrderListItemView_.create in the super call.
        this.itemView = (OrderListItemView) super.itemView;
    }

    public static class ItemData extends PositionedOrder {
        private CombinationGoods combinationGoods;
        private Goods goods;
        private RefundInfo refundInfo;

        public ItemData(Order order, CombinationGoods combinationGoods, Goods goods, RefundInfo refundInfo) {
            // Type code 2 marks item rows. The three extra values are kept as they arrive and may
            // be null.
            super(2, order);
            this.combinationGoods = combinationGoods;
            this.goods = goods;
            this.refundInfo = refundInfo;
        }
    }

    @Override
    public void bindItem(PositionedOrder positionedOrder) {
        this.positionedOrder = positionedOrder;
        // Any PositionedOrder that is not an ItemData makes this cast throw ClassCastException, so
        // only ItemData rows may be bound here.
        ItemData itemData = (ItemData) positionedOrder;
        itemView.bind(itemData.combinationGoods, itemData.goods, itemData.refundInfo);
    }

    /**
     * Replaces the return listener on the wrapped view and can be called before or after bindItem.
     */
    public void setReturnGoodsListener(OrderListItemView.ReturnGoodsListener returnGoodsListener) {
        itemView.setReturnGoodsListener(returnGoodsListener);
    }
}
