/*
 * Forwards a click on a home item to HomeItemView_.openItemDetail, wrapped in NBSEventTraceEngine
 * enter and exit calls so the click is traced around the work.
 */
package com.jalsania.bumpstobabes.home.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class HomeItemViewClickListener implements View.OnClickListener {

    final HomeItemView_ itemView;

    HomeItemViewClickListener(HomeItemView_ itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        itemView.openItemDetail();
        NBSEventTraceEngine.onClickEventExit();
    }
}
