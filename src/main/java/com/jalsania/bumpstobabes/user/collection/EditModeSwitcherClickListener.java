/*
 * Forwards a tap to the fragment's onEditModeSwitcherClick, wrapped in NBSEventTraceEngine enter
 * and exit calls so the click is traced around the handler.
 */
package com.jalsania.bumpstobabes.user.collection;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class EditModeSwitcherClickListener implements View.OnClickListener {
    final MyCollectionFragment_ fragment;

    EditModeSwitcherClickListener(MyCollectionFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        fragment.onEditModeSwitcherClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
