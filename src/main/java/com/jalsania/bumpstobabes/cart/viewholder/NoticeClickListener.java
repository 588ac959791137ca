/*
 * Opens the notice row's current content through the URL-based router call, building the action
 * with actionWithRefParamsAndParams(null); before any content is bound, a tap only passes through
 * the trace calls.
 */
package com.jalsania.bumpstobabes.cart.viewholder;

import android.view.View;

import com.jalsania.bumpstobabes.router.BTRouter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class NoticeClickListener implements View.OnClickListener {
    final NoticeViewHolder owner;

    NoticeClickListener(NoticeViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (owner.currentContent != null) {
            BTRouter.startActionWithBumpsUrl(owner.itemView.getContext(), owner.currentContent.actionWithRefParamsAndParams(null));
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
