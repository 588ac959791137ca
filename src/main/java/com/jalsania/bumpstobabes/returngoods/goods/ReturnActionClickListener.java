/*
 * Runs the single action button of a return row, choosing the action from the record status at
 * click time, so it follows status changes made after the row was bound.
 */
package com.jalsania.bumpstobabes.returngoods.goods;

import android.view.View;

import com.jalsania.bumpstobabes.router.BTRouter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ReturnActionClickListener implements View.OnClickListener {

    final ReturnGoodsViewHolder holder;

    final View view;

    ReturnActionClickListener(final ReturnGoodsViewHolder holder, View view) {
        this.holder = holder;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int status = holder.entity.obtainRecordStatus();
        // Status 2 asks for cancel confirmation, 3 opens the "return_express" route with the
        // return id and order SKU id, and 4 and 7 open "chat"; other statuses do nothing, and the
        // holder hides the button for them.
        switch (status) {
            case 2:
                holder.showCancelConfirm();
                break;
            case 3:
                BTRouter.startAction(view.getContext(), "return_express",
                        new String[]{"returnGoodsId", String.valueOf(holder.entity.returnGoodsId),
                                "orderSkuId", "" + holder.entity.orderSkuId});
                break;
            case 4:
            case 7:
                BTRouter.startAction(view.getContext(), "chat");
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
