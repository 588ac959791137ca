/*
 * On a click, asks the edit view's presenter to load the item whose id comes from the first cart
 * SKU, passed as a string. The call is wrapped in the trace engine's click enter and exit calls,
 * and nothing loads while the item is null.
 */
package com.jalsania.bumpstobabes.cart.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class SkuEditClickListener implements View.OnClickListener {
    final SkuEditInfoView view;

    SkuEditClickListener(SkuEditInfoView v) {
        view = v;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (this.view.item != null) {
            this.view.presenter.loadItem(String.valueOf(this.view.item.cartSkus.get(0).itemId));
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
