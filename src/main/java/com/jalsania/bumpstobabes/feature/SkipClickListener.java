/*
 * Click handler on the last intro page that leaves the guide at once, wrapped in NBS click
 * tracing.
 */
package com.jalsania.bumpstobabes.feature;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class SkipClickListener implements View.OnClickListener {
    final FeatureActivity activity;

    SkipClickListener(FeatureActivity featureActivity) {
        activity = featureActivity;
    }

    public void onClick(
            View v ) {
                NBSEventTraceEngine.onClickEventEnter( v ,this);
        // Starts the home action and finishes the intro activity.
        activity.gotoMainActivity();
        NBSEventTraceEngine.onClickEventExit();
    }
}
