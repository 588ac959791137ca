/*
 * When the suit edit view's description is clicked, shows a fixed toast text, wrapped in the trace
 * engine's click enter and exit calls; the clicked view goes only to the tracer.
 */
package com.jalsania.bumpstobabes.cart.view;

import android.view.View;

import com.jalsania.bumpstobabes.utils.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class SuitPopupClickListener implements View.OnClickListener {
    final SuitEditInfoView view;

    SuitPopupClickListener(SuitEditInfoView v) {
        view = v;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        ToastUtils.showToast(" Sku" + "选择 PopupWindow");
        NBSEventTraceEngine.onClickEventExit();
    }
}
