/*
 * Forwards a click to the activity's back(), which finishes the screen, with trace-engine enter
 * and exit calls around the handler.
 */
package com.jalsania.bumpstobabes.returngoods.edit;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class BackClickListener implements View.OnClickListener {

    final EditReturnGoodsActivity_ activity;

    BackClickListener(EditReturnGoodsActivity_ editReturnGoodsActivity_) {
        super();
        this.activity = editReturnGoodsActivity_;
    }

    @Override public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.back();
        NBSEventTraceEngine.onClickEventExit();
    }
}
