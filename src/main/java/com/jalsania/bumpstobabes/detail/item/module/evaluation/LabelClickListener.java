/*
 * Forwards a tap on a label chip to its menu together with the chip's position and label item, so
 * the menu can update the selection and notify its listener.
 */
package com.jalsania.bumpstobabes.detail.item.module.evaluation;

import android.view.View;

import com.jalsania.bumpstobabes.entity.net.detail.evaluation.EvaluationHeaderBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class LabelClickListener implements View.OnClickListener {
    final EvaluationMenuView menuView;
    final int position;
    final EvaluationHeaderBean.EvaluationLabelItem labelItem;

    LabelClickListener(EvaluationMenuView menuView, int position, EvaluationHeaderBean.EvaluationLabelItem labelItem) {
        this.menuView = menuView;
        this.position = position;
        this.labelItem = labelItem;
    }

    @Override
    public void onClick(View v) {
        // The trace engine's enter and exit calls surround the real work.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        menuView.selectLabel(position, labelItem);
        NBSEventTraceEngine.onClickEventExit();
    }
}
