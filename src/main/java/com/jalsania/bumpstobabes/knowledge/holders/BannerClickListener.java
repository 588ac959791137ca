/*
 * Click handler for one banner image. It looks up the content at its stored index, builds that
 * content's action URL with a null argument and hands the URL to the router, between the trace
 * engine's enter and exit calls.
 */
package com.jalsania.bumpstobabes.knowledge.holders;

import android.view.View;

import com.jalsania.bumpstobabes.entity.Operating;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

class BannerClickListener implements View.OnClickListener {
    final BannerHolder holder;
    final List contents;
    final int index;

    BannerClickListener(BannerHolder holder, List contents, int index) {
        this.holder = holder;
        this.contents = contents;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The cast assumes the raw list holds OperatingContent items; the index was checked
        // against the list size when the listener was created in bind.
        BTRouter.startActionWithBumpsUrl(holder.itemView.getContext(),((Operating.OperatingContent)contents.get(index)).actionWithRefParamsAndParams(null));
        NBSEventTraceEngine.onClickEventExit();
    }
}
