package com.jalsania.bumpstobabes.returngoods.edit;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Forwards a click to the activity's reduceNumberClick(), which lowers the return quantity, with
 * trace-engine enter and exit calls around the handler.
 */
class ReduceClickListener implements View.OnClickListener {

    final EditReturnGoodsActivity_ activity;

    ReduceClickListener(EditReturnGoodsActivity_ editReturnGoodsActivity_) {
        super();
        this.activity = editReturnGoodsActivity_;
    }

    @Override public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.reduceNumberClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
