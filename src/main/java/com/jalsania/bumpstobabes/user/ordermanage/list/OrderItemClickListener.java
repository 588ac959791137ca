/*
 * Opens the order detail screen when a list row is tapped, using the adapter's entry at the
 * position captured when the row was bound. The tap is wrapped in NBSEventTraceEngine enter and
 * exit calls.
 */
package com.jalsania.bumpstobabes.user.ordermanage.list;

import android.view.View;

import com.jalsania.bumpstobabes.entity.net.ordermanage.Order;
import com.jalsania.bumpstobabes.entity.net.ordermanage.OrderHeadInfo;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.bumpstobabes.user.ordermanage.viewholder.OrderViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class OrderItemClickListener implements View.OnClickListener
{

    final OrderListAdapter adapter;
    /**
     * Fixed at bind time and used directly as an index into adapter.items, so it is only right
     * while the list matches what was last bound.
     */
    final int position;

    OrderItemClickListener(OrderListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        OrderViewHolder.PositionedOrder positionedOrder = adapter.items.get(position);
        Order order = positionedOrder.getOrder();
        OrderHeadInfo orderInfo = order.getOrderInfo();
        // Header, item and footer rows of one order all lead to the same detail screen, since each
        // entry returns its order; mainOrder is sent as its string form.
        BTRouter.startAction(adapter.context, "orderDetail", new String[]{
                "orderId", orderInfo.id,
                "isMainOrder", String.valueOf(orderInfo.mainOrder)
        });
        NBSEventTraceEngine.onClickEventExit();
    }
}
