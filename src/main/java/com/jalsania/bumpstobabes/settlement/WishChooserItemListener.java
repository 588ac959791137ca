/*
 * Handles a tap on one receive-time option: it reports the option's list index and text to the
 * popup's listener when one is set, then dismisses the popup either way, with the click traced by
 * NBSEventTraceEngine.
 */
package com.jalsania.bumpstobabes.settlement;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class WishChooserItemListener implements View.OnClickListener {

    final WishChooserPopup popup;
    final int index;
    final String option;

    WishChooserItemListener(WishChooserPopup popup, int index, String option) {
        this.popup = popup;
        this.index = index;
        this.option = option;

    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (null != popup.listener) {
            popup.listener.onReceiverTimeSelected(index, option);
        }
        popup.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
