/*
 * Wraps an order header view as a list view holder. bindItem stores the HeaderData row and passes
 * its order to the header view's bindOrder.
 */
package com.jalsania.bumpstobabes.user.ordermanage.viewholder;

import android.content.Context;

import com.jalsania.bumpstobabes.entity.net.ordermanage.Order;

public class OrderListHeaderViewHolder extends OrderViewHolder {
    private Context context;
    private OrderListHeaderView headerView;

    public OrderListHeaderViewHolder(Context context) {
        super(OrderListHeaderView_.create(context));
        this.context = context;
        // The cast matches the view built by OrderListHeaderView_.create and given to the super
        // constructor.
        headerView = (OrderListHeaderView) itemView;
    }

    @Override
    public void bindItem(PositionedOrder positionedOrder) {
        this.positionedOrder = positionedOrder;
        headerView.bindOrder(positionedOrder.getOrder());
    }

    public static class HeaderData extends PositionedOrder {

        public HeaderData(Order order) {
            // Type code 1 tags header rows, set apart from item rows (2) and footer rows (3).
            super(1, order);
        }
    }
}
