/*
 * Sets the owning StarsView's score to the tapped star's index plus one, so the first star gives 1
 * and the fifth gives 5.
 */
package com.jalsania.bumpstobabes.widgets;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class StarsClickListener implements View.OnClickListener {

    private final StarsView starsView;
    private final int index;

    StarsClickListener(StarsView starsView, int index) {
        this.starsView = starsView;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        starsView.setScore(index + 1);
        NBSEventTraceEngine.onClickEventExit();
    }
}
