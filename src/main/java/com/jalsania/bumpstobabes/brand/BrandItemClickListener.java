/*
 * Handles a tap on one recommended-brand logo. It looks up the brand at its fixed position in the
 * view's current list at click time and asks BTRouter to open the brand page with that brandId.
 */
package com.jalsania.bumpstobabes.brand;

import android.view.View;

import com.jalsania.bumpstobabes.router.BTRouter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class BrandItemClickListener implements View.OnClickListener {
    final BrandRecommendView view;
    final int position;

    BrandItemClickListener(BrandRecommendView view, int position) {
        this.view = view;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        BTRouter.startAction(view.getContext(), "brand", new String[]{"brandId", "" + view.brands.get(position).brandId});
        NBSEventTraceEngine.onClickEventExit();
    }
}
