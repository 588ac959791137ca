/*
 * Invitation-code entry page built on WebActivity. It only sets the page title and URL, and
 * reports each lifecycle event to the trace engine or the application state monitor before passing
 * it on to the superclass.
 */
package com.jalsania.bumpstobabes.user;

import android.os.Bundle;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.net.AppDomain;
import com.jalsania.bumpstobabes.web.WebActivity;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 邀请码
 */
@NBSInstrumented
public class InputInvitationCodeActivity extends WebActivity implements TraceFieldInterface {

    @Override
    protected void getIntentData() {
        // The superclass reads the intent first, and the title and URL assigned afterwards replace
        // any values it set.
        super.getIntentData();
        mTitle = getString(R.string.input_invitation_code);
        // The URL is the main domain from AppDomain followed by the path held in a string
        // resource.
        mUrl = AppDomain.getInstance().getMainDomain() + getString(R.string.input_invitation_code_url);
    }

    @Override
    public void onPostCreate(Bundle bundle){
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume(){
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();
    }
    @Override
    public void onStart(){
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }
}
