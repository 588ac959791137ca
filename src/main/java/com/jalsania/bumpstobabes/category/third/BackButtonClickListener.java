/*
 * Forwards a click on its view to the fragment's onBackClick, wrapped in NBSEventTraceEngine enter
 * and exit calls so the click is recorded as one traced event.
 */
package com.jalsania.bumpstobabes.category.third;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class BackButtonClickListener implements View.OnClickListener {

    final ThirdCategoryFragment_ fragment;

    BackButtonClickListener(ThirdCategoryFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        fragment.onBackClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
