/*
 * Click handler that sends each click to the given activity's onBackPressed, wrapped in the trace
 * engine's enter and exit calls.
 */
package com.jalsania.bumpstobabes.returngoods;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ReturnGoodsBackListener implements View.OnClickListener{
    final ReturnGoodsActivity_ activity;
    ReturnGoodsBackListener(ReturnGoodsActivity_ activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.onBackPressed();
        NBSEventTraceEngine.onClickEventExit();
    }
}
