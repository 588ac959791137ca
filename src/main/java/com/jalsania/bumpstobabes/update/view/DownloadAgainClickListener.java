/*
 * Forwards a retry click to onDownloadAgainClick, which resets the progress display and starts a
 * new download, wrapped in the tracing engine's enter and exit calls.
 */
package com.jalsania.bumpstobabes.update.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class DownloadAgainClickListener
    implements android.view.View.OnClickListener
{

    final UpdateFragment_ fragment;

    DownloadAgainClickListener(UpdateFragment_ fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        fragment.onDownloadAgainClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
