/*
 * Hands a tap to AddressActivity_.onTextViewAddNewClicked, which opens the address editor for a
 * result, and wraps the call in the trace engine's click enter and exit hooks.
 */
package com.jalsania.bumpstobabes.user.address;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class AddNewAddressClickListener
    implements View.OnClickListener
{

    final AddressActivity_ activity;

    AddNewAddressClickListener(AddressActivity_ addressactivity_activity)
    {
        super();
        activity = addressactivity_activity;
    }

    @Override
    public void onClick(View nbsv)
    {
        NBSEventTraceEngine.onClickEventEnter(nbsv, this);
        activity.onTextViewAddNewClicked();
        NBSEventTraceEngine.onClickEventExit();
    }
}
