/*
 * Click handler for the all-brand header that opens the "allBrand" route from the fragment's
 * activity, with the routing call placed between NBSEventTraceEngine enter and exit calls.
 */
package com.jalsania.bumpstobabes.category;

import android.view.View;

import com.jalsania.bumpstobabes.router.BTRouter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class AllBrandClickListener implements View.OnClickListener {
    final CategoryBrandFragment fragment;

    AllBrandClickListener(CategoryBrandFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        BTRouter.startAction(fragment.getActivity(), "allBrand");
        NBSEventTraceEngine.onClickEventExit();
    }
}
