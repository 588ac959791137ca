/*
 * Forwards a tap on one ListDialog button to that dialog's item listener with the button's index,
 * wrapped in trace enter and exit calls; the dialog is not dismissed here.
 */
package com.jalsania.bumpstobabes.widgets.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ListItemClickListener implements View.OnClickListener {
    final ListDialog owner;
    final int position;

    ListItemClickListener(ListDialog owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The owner's listener is read at click time, so a listener set after the buttons were
        // built still receives their clicks.
        if (owner.itemClickListener != null)
            owner.itemClickListener.onItemClick(position);
        NBSEventTraceEngine.onClickEventExit();
    }
}
