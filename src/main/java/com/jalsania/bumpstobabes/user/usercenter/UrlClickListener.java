/*
 * Click handler that opens the stored address through the router's "web" action, wrapped in trace
 * enter and exit calls; the argument array holds the name "url" followed by the address.
 */
package com.jalsania.bumpstobabes.user.usercenter;

import android.view.View;

import com.jalsania.bumpstobabes.router.BTRouter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class UrlClickListener
        implements View.OnClickListener {
    final UserCenterExpandableItemView view;
    final String url;

    UrlClickListener(UserCenterExpandableItemView itemView, String url) {
        this.view = itemView;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        BTRouter.startAction(this.view.getContext(), "web", new String[]{"url", this.url});
        NBSEventTraceEngine.onClickEventExit();
    }
}
