/*
 * Forwards a click to the held AboutUsActivity_'s onBack, which closes the page, and wraps the
 * call in the trace engine's click enter and exit hooks.
 */
package com.jalsania.bumpstobabes.user.about;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class AboutUsBackListener
    implements View.OnClickListener
{

    final AboutUsActivity_ activity;

    AboutUsBackListener(AboutUsActivity_ aboutusactivity_activity)
    {
        super();
        activity = aboutusactivity_activity;
    }

    @Override
    public void onClick(View nbsv)
    {
        NBSEventTraceEngine.onClickEventEnter(nbsv, this);
        activity.onBack();
        NBSEventTraceEngine.onClickEventExit();
    }
}
