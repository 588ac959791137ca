/*
 * Click handler for an expandable user-center item. Each click is wrapped in trace enter and exit
 * calls and opens or closes the item's expand layout, depending on its current height.
 */
package com.jalsania.bumpstobabes.user.usercenter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ExpandToggleListener
        implements View.OnClickListener {
    final UserCenterExpandableItemView view;

    ExpandToggleListener(UserCenterExpandableItemView itemView) {
        this.view = itemView;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // When the item's expanded flag is set, the click does nothing, but the exit call still
        // runs first.
        if (this.view.expanded) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        if (this.view.expandLayout.getHeight() == 0) {
            this.view.expand();
        } else {
            this.view.collapse();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
