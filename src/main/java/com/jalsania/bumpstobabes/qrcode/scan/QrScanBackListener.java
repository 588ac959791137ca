/*
 * Click handler for the scan screen's back button that forwards each click to the owning view's
 * listener onBack, wrapped in the trace engine's enter and exit calls.
 */
package com.jalsania.bumpstobabes.qrcode.scan;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class QrScanBackListener implements View.OnClickListener {

    final QrScanView owner;

    QrScanBackListener(QrScanView view) {

        owner = view;

    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        owner.listener.onBack();
        NBSEventTraceEngine.onClickEventExit();
    }
}
