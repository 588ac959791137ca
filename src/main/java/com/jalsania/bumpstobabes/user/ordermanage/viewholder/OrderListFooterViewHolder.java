/*
 * Wraps an order footer view as a list view holder. The constructor creates the view and keeps a
 * typed reference to it, setOperateListener passes the operate listener on to the view, and
 * bindItem hands the order inside a FooterData row to the view.
 */
package com.jalsania.bumpstobabes.user.ordermanage.viewholder;

import android.content.Context;

import com.jalsania.bumpstobabes.entity.net.ordermanage.Order;

public class OrderListFooterViewHolder extends OrderViewHolder {
    private Context context;
    private OrderListFooterView footerView;


    public OrderListFooterViewHolder(Context context) {
        super(OrderListFooterView_.create(context));
        this.context = context;
        // The cast holds because the super constructor was given the view from
        // OrderListFooterView_.create.
        footerView = (OrderListFooterView) itemView;
    }

    public void setOperateListener(OrderListFooterView.OperateOrderListener operateListener) {
        this.footerView.setOperateOrderListener(operateListener);
    }

    @Override
    public void bindItem(PositionedOrder positionedOrder) {
        // The positioned order is stored on the holder before the view is bound, so the holder
        // keeps the row it currently shows.
        this.positionedOrder = positionedOrder;
        footerView.bindOrder(positionedOrder.getOrder());
    }

    public static class FooterData extends PositionedOrder {
        public FooterData(Order order) {
            // Type code 3 marks footer rows, header rows use 1 and item rows use 2.
            super(3, order);
        }
    }
}
