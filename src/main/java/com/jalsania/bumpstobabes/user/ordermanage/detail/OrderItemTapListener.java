/*
 * Click handler that routes to the "itemDetail" action for the itemId given at construction. It
 * passes the id as its decimal string under the key "itemId", using the view's context, inside
 * trace enter/exit calls.
 */
package com.jalsania.bumpstobabes.user.ordermanage.detail;

import android.view.View;

import com.jalsania.bumpstobabes.router.BTRouter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class OrderItemTapListener implements View.OnClickListener {

    final OrderDetailView view;

    final int itemId;

    OrderItemTapListener(OrderDetailView view, int itemId) {
        this.view = view;
        this.itemId = itemId;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        String[] params = new String[]{"itemId", itemId + ""};
        BTRouter.startAction(view.context, "itemDetail", params);
        NBSEventTraceEngine.onClickEventExit();
    }
}
