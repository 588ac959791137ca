/*
 * Click handler that toggles the expanded state of an ItemDescriptionView_ through toggleExpanded,
 * with NBSEventTraceEngine enter and exit calls around each click.
 */
package com.jalsania.bumpstobabes.detail.item.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class DescriptionClickListener implements View.OnClickListener{
    final ItemDescriptionView_ descriptionView;

    DescriptionClickListener(ItemDescriptionView_ descriptionView) {
        this.descriptionView = descriptionView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Each click flips the state, so two clicks in a row bring the view back to where it
        // started.
        descriptionView.toggleExpanded();
        NBSEventTraceEngine.onClickEventExit();
    }
}
