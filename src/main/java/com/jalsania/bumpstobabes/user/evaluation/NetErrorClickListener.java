/*
 * Retry handler on the network-error layout: a tap reloads the first page with the loading dialog
 * and hides the layout, which onGetData and showNoData do not hide themselves.
 */
package com.jalsania.bumpstobabes.user.evaluation;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class NetErrorClickListener implements View.OnClickListener{
    final MyEvaluationActivity activity;
    NetErrorClickListener(MyEvaluationActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.refreshEvaluationList(true);
        activity.mLayoutNetError.setVisibility(View.GONE);
        NBSEventTraceEngine.onClickEventExit();
    }
}
