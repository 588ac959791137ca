/*
 * Forwards a tap to the same onEditModeSwitcherClick as EditModeSwitcherClickListener, so both
 * bound views run one fragment method, with the click traced by NBSEventTraceEngine.
 */
package com.jalsania.bumpstobabes.user.collection;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class EditModeSwitcherTopClickListener implements View.OnClickListener {
    final MyCollectionFragment_ fragment;

    EditModeSwitcherTopClickListener(MyCollectionFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        fragment.onEditModeSwitcherClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
