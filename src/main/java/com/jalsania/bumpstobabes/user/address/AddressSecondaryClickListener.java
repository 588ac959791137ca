/*
 * Passes a click to AddressActivity_.onClick, which routes it by view id, and wraps the call in
 * the trace engine's click enter and exit hooks.
 */
package com.jalsania.bumpstobabes.user.address;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class AddressSecondaryClickListener
    implements View.OnClickListener
{

    final AddressActivity_ activity;

    AddressSecondaryClickListener(AddressActivity_ addressactivity_activity)
    {
        super();
        activity = addressactivity_activity;
    }

    @Override
    public void onClick(View nbsv)
    {
        NBSEventTraceEngine.onClickEventEnter(nbsv, this);
        activity.onClick(nbsv);
        NBSEventTraceEngine.onClickEventExit();
    }
}
