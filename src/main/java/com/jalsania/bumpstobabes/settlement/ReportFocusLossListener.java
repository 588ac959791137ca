/*
 * Sends analytics event "16001" with the activity as context whenever the watched view loses
 * focus; gaining focus sends nothing.
 */
package com.jalsania.bumpstobabes.settlement;

import android.view.View;

import com.jalsania.analytics.Analytics;

class ReportFocusLossListener implements View.OnFocusChangeListener {

    final SettlementActivity activity;

    ReportFocusLossListener(SettlementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        if (!b) {
            Analytics.onEvent(activity, "16001");
        }
    }
}
