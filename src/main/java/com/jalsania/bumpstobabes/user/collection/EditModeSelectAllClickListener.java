/*
 * Forwards a tap to the fragment's onEditModeSelectAllClick, wrapped in NBSEventTraceEngine enter
 * and exit calls so the click is traced around the handler.
 */
package com.jalsania.bumpstobabes.user.collection;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class EditModeSelectAllClickListener implements View.OnClickListener {
    final MyCollectionFragment_ fragment;

    EditModeSelectAllClickListener(MyCollectionFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        fragment.onEditModeSelectAllClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
