/*
 * Forwards a click to the fragment's onBackClick, wrapped between NBSEventTraceEngine enter and
 * exit calls so the click is traced as a single event.
 */
package com.jalsania.bumpstobabes.category.third;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class BackClickListener implements View.OnClickListener {

    final ThirdCategoryFragment_ fragment;

    BackClickListener(ThirdCategoryFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        fragment.onBackClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
