/*
 * Row click handler that records its fixed position as the presenter's selection and then calls
 * onBackPressed, so a tap closes the page. onBackPressed reads that index into the result, so the
 * selection must be set before it runs.
 */
package com.jalsania.bumpstobabes.user.realname.selection;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class SelectItemClickListener implements View.OnClickListener {
    final RealNameSelectionActivity activity;
    final int position;

    SelectItemClickListener(RealNameSelectionActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.mPresenter.setSelectedIndex(position);
        activity.onBackPressed();
        NBSEventTraceEngine.onClickEventExit();
    }

}
