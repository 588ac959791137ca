package com.jalsania.bumpstobabes.returngoods.edit;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Forwards a click to the activity's increaseNumberClick(), which raises the return quantity, with
 * trace-engine enter and exit calls around the handler so the click is recorded.
 */
class IncreaseClickListener implements View.OnClickListener {

    final EditReturnGoodsActivity_ activity;

    IncreaseClickListener(EditReturnGoodsActivity_ editReturnGoodsActivity_) {
        super();
        this.activity = editReturnGoodsActivity_;
    }

    @Override public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.increaseNumberClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
