/*
 * Forwards clicks on the fast-navigate button to the fragment's onFastButtonClicked, and wraps the
 * call in the tracing engine's enter and exit hooks so the click is recorded.
 */
package com.jalsania.bumpstobabes.home.act;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class FastButtonClickListener
    implements View.OnClickListener
{

    final HomeActFragment_ mFragment;

    FastButtonClickListener(HomeActFragment_ mFragment) {
        this.mFragment = mFragment;
    }

    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        mFragment.onFastButtonClicked();
        NBSEventTraceEngine.onClickEventExit();
    }
}
