/*
 * Base holder for order list rows: subclasses implement bindItem to show a PositionedOrder, which
 * pairs an Order with an int position and cannot be changed after construction.
 */
package com.jalsania.bumpstobabes.user.ordermanage.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalsania.bumpstobabes.entity.net.ordermanage.Order;

public abstract class OrderViewHolder extends RecyclerView.ViewHolder {
    /**
     * Not set here; subclasses assign it in bindItem.
     */
    PositionedOrder positionedOrder;

    public OrderViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindItem(PositionedOrder positionedOrder);

    public static class PositionedOrder {
        private int position;
        private Order order;

        public PositionedOrder(int position, Order order) {
            this.position = position;
            this.order = order;
        }

        public int getPosition() {
            return position;
        }

        public Order getOrder() {
            return order;
        }
    }
}
