/*
 * Handles a tap on the column header by opening the zhuanlan action with the id of the holder's
 * wikiZhuanlan, which is read at tap time.
 */
package com.jalsania.bumpstobabes.knowledge.holders;

import android.view.View;

import com.jalsania.bumpstobabes.router.BTRouter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ZhuanlanClickListener implements View.OnClickListener {
    final SubjectCardHolder holder;
    final View view;

    ZhuanlanClickListener(SubjectCardHolder holder, View view) {
        this.holder = holder;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // wikiZhuanlan is set whenever the header is made visible, which is the only state in
        // which the header can be tapped.
        BTRouter.startAction(view.getContext(), "zhuanlan", new String[] {"id", String.valueOf(holder.wikiZhuanlan.id)});
        NBSEventTraceEngine.onClickEventExit();
    }
}
