/*
 * Dismisses the description popup when its background is clicked. The trace engine's enter and
 * exit calls bracket the dismissal.
 */
package com.jalsania.bumpstobabes.bonus;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class DescriptionCloseListener implements View.OnClickListener {
    final BonusDescriptionPopup popup;

    DescriptionCloseListener(BonusDescriptionPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        popup.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
