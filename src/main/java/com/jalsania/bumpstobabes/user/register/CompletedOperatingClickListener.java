/*
 * Handles a click on one operating content item of the completed-registration screen. It opens the
 * item's action string through BTRouter, using the fragment's host activity. Click trace enter and
 * exit calls bracket the routing call.
 */
package com.jalsania.bumpstobabes.user.register;

import android.view.View;

import com.jalsania.bumpstobabes.entity.Operating;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CompletedOperatingClickListener implements View.OnClickListener {
    /**
     * Only the action field of this content is read, and only when the click happens.
     */
    final Operating.OperatingContent content;
    final RegisterCompletedFragment fragment;

    CompletedOperatingClickListener(RegisterCompletedFragment fragment, Operating.OperatingContent content) {
        this.fragment = fragment;
        this.content = content;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        BTRouter.startActionWithBumpsUrl(fragment.getActivity(), content.action);
        com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onClickEventExit();
    }
}
