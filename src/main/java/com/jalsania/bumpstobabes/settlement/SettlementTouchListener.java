/*
 * On touch, asks the view for focus and returns false, so the touch is not consumed and the view's
 * normal handling still runs.
 */
package com.jalsania.bumpstobabes.settlement;

import android.view.MotionEvent;
import android.view.View;

class SettlementTouchListener implements View.OnTouchListener {

    final SettlementActivity activity;

    SettlementTouchListener(SettlementActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        view.requestFocusFromTouch();
        return false;
    }
}
