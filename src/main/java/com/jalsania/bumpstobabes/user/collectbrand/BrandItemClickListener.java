/*
 * Opens the brand page for a tapped row through BTRouter, passing brandId as a name and value
 * pair; the brand is read from the holder at click time, so a recycled row opens its current
 * brand.
 */
package com.jalsania.bumpstobabes.user.collectbrand;

import android.view.View;

import com.jalsania.bumpstobabes.router.BTRouter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class BrandItemClickListener implements View.OnClickListener {
    final BrandListAdapter.BrandViewHolder holder;

    BrandItemClickListener(BrandListAdapter.BrandViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int brandId = holder.brand.brandId;

        BTRouter.startAction(v.getContext(), "brand", new String[]{"brandId", String.valueOf(brandId)});
        NBSEventTraceEngine.onClickEventExit();
    }
}
