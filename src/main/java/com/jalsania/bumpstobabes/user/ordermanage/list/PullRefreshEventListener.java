/*
 * Handles a pull on the order list by posting an OrderListOptions(33) event, marked expandable and
 * enabled, on the default EventBus rather than calling the presenter directly.
 */
package com.jalsania.bumpstobabes.user.ordermanage.list;

import com.jalsania.bumpstobabes.user.ordermanage.OrderListOptions;
import com.jalsania.widgets.pulltorefresh.PullToRefreshView;

import de.greenrobot.event.EventBus;

class PullRefreshEventListener implements PullToRefreshView.OnRefreshListener {

    final OrderListFragment fragment;

    PullRefreshEventListener(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        OrderListOptions orderListOptions = new OrderListOptions(33);
        orderListOptions.setExpandable(true);
        orderListOptions.setEnabled(true);
        EventBus.getDefault().post(orderListOptions);
    }

}
