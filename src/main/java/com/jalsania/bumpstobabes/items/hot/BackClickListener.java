/*
 * Forwards a click on the back image to the fragment, which finishes the hosting activity; the
 * tracing engine's enter and exit calls bracket the handler.
 */
package com.jalsania.bumpstobabes.items.hot;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class BackClickListener
    implements View.OnClickListener
{
    final HotItemsFragment_ fragment;

    BackClickListener(HotItemsFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        fragment.onButtonBackClick();
        NBSEventTraceEngine.onClickEventExit();
    }

}
