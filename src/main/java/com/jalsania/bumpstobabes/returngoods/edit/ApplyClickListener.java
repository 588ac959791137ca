/*
 * Forwards a click to the activity's apply(), with trace-engine enter and exit calls around it so
 * the click is recorded around the handler's work.
 */
package com.jalsania.bumpstobabes.returngoods.edit;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ApplyClickListener implements View.OnClickListener {

    final EditReturnGoodsActivity_ activity;

    ApplyClickListener(EditReturnGoodsActivity_ editReturnGoodsActivity_) {
        super();
        this.activity = editReturnGoodsActivity_;
    }

    @Override public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.apply();
        NBSEventTraceEngine.onClickEventExit();
    }
}
