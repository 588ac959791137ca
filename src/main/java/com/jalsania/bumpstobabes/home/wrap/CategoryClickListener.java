package com.jalsania.bumpstobabes.home.wrap;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Routes category button clicks to the generated fragment's onClickToCategory.
 */
class CategoryClickListener implements View.OnClickListener {

    final WrapHomeFragment_ fragment;

    CategoryClickListener(WrapHomeFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        fragment.onClickToCategory();
        NBSEventTraceEngine.onClickEventExit();
    }

}
