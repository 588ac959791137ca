/*
 * Forwards a click on one real-name entry to the owning RealNameView's listener as a selection,
 * passing that entry and its position, wrapped in trace-engine events.
 */
package com.jalsania.bumpstobabes.settlement.view;

import android.view.View;

import com.jalsania.bumpstobabes.entity.net.realname.RealNameSelectionEntity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class RealNameSelectListener implements View.OnClickListener {
    final RealNameView view;
    /**
     * The entity and position are fixed when the listener is built, so each row needs its own
     * instance to report its own entry and index.
     */
    final RealNameSelectionEntity entity;
    final int position;


    RealNameSelectListener(RealNameView view, final RealNameSelectionEntity entity, final int position) {
        this.view = view;
        this.entity = entity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The listener is read at click time, so if it is null the click is only traced.
        if (view.listener != null) {
            view.listener.selectRealName(entity, position);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
