/*
 * Opens the "itemDetail" route for the item of the evaluation captured at bind time, between
 * NBSEventTraceEngine click-tracing calls.
 */
package com.jalsania.bumpstobabes.user.evaluation;

import android.view.View;

import com.jalsania.bumpstobabes.entity.Evaluation;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ItemClickListener implements View.OnClickListener{
    final Evaluation evaluation;
    final EvaluationView view;

    ItemClickListener(EvaluationView view,Evaluation evaluation){
        this.view = view;
        this.evaluation = evaluation;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The array alternates keys and values, each key followed by its value: itemId, itemName
        // and itemImage in turn.
        BTRouter.startAction(view.context,"itemDetail",
                new String[]{"itemId",evaluation.skuInfo.itemId,
                "itemName",evaluation.skuInfo.itemName,
                "itemImage",evaluation.skuInfo.itemImage});
        NBSEventTraceEngine.onClickEventExit();
    }
}
