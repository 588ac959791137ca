/*
 * Forwards a tap to the fragment's onNetErrorClick, wrapped in NBSEventTraceEngine enter and exit
 * calls so the click is traced around the handler.
 */
package com.jalsania.bumpstobabes.user.collection;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class NetErrorClickListener implements View.OnClickListener {
    final MyCollectionFragment_ fragment;

    NetErrorClickListener(MyCollectionFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        fragment.onNetErrorClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
