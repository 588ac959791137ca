/*
 * Forwards a tap on a third-level cell to the holder's OnCategoryClickListener, passing the
 * category bound last; with no listener set, the tap is only traced. The NBSEventTraceEngine enter
 * and exit calls must stay paired.
 */
package com.jalsania.bumpstobabes.category.detail;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ThirdCategoryClickListener implements View.OnClickListener {
    final ThirdCategoryHolder holder;

    ThirdCategoryClickListener(ThirdCategoryHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (holder.listener != null) {
            holder.listener.onCategoryClick(holder.category);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
