/*
 * Closes its WishSelectPopup on click, traced by NBSEventTraceEngine; the popup attaches it to its
 * background view, so a tap there dismisses the popup.
 */
package com.jalsania.bumpstobabes.settlement;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class WishSelectDismissListener implements View.OnClickListener {

    final WishSelectPopup popup;

    WishSelectDismissListener(WishSelectPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        popup.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
