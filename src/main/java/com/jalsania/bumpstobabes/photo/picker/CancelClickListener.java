/*
 * On a click, ends the picker screen through activity.cancel, which sets RESULT_CANCELED and
 * finishes, wrapped in the trace engine's click enter and exit calls.
 */
package com.jalsania.bumpstobabes.photo.picker;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CancelClickListener implements View.OnClickListener {

    private final ImagePickerActivity activity;

    CancelClickListener(ImagePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.cancel();
        NBSEventTraceEngine.onClickEventExit();
    }
}
