/*
 * Flips whether the footer's order shows all its goods, then passes that order to the footer's
 * listener; bindOrder later reads the flipped showAll flag to pick the toggle text and icon.
 */
package com.jalsania.bumpstobabes.user.ordermanage.viewholder;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 订单列表底部——点击展开/收起商品后操作
 */
class FooterExpandClickListener implements View.OnClickListener {
    final OrderListFooterView footer;

    FooterExpandClickListener(OrderListFooterView orderListFooterView) {
        this.footer = orderListFooterView;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The flag is changed on the shared Order object, so every view bound to the same order
        // sees the new value.
        footer.order.showAll = !footer.order.showAll;
        if (footer.operateListener != null) {
            footer.operateListener.toggleExpandOrder(footer.order);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
