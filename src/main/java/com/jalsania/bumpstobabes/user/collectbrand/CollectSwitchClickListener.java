/*
 * Asks the row's listener for the opposite of the brand's current collect state; the flag itself
 * is left unchanged here and changes only through the later CollectEvent. Nothing happens before a
 * listener is bound.
 */
package com.jalsania.bumpstobabes.user.collectbrand;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CollectSwitchClickListener implements View.OnClickListener {
    final BrandListAdapter.BrandViewHolder holder;

    CollectSwitchClickListener(BrandListAdapter.BrandViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (holder.listener != null) {
            holder.listener.onCollectChanged(holder.brand.brandId, !holder.brand.collect);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
