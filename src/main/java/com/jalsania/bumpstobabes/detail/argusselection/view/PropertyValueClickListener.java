/*
 * Shared click handler for all value views of one PropertySelectionView. It toggles the clicked
 * view within its group, then calls onValueSelected if a listener is set.
 */
package com.jalsania.bumpstobabes.detail.argusselection.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class PropertyValueClickListener implements View.OnClickListener {

    final PropertySelectionView view;

    PropertyValueClickListener(PropertySelectionView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);this.view.toggleValueSelection(v);
        if (this.view.listener != null) this.view.listener.onValueSelected();

    NBSEventTraceEngine.onClickEventExit();}
}
