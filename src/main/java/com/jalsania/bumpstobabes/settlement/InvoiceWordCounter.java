/*
 * Sets the invoice counter label to the current length over 50, so a length of 12 shows "12/50",
 * and hides the invoice clear image at length zero, showing it otherwise.
 */
package com.jalsania.bumpstobabes.settlement;

import android.view.View;

import com.jalsania.bumpstobabes.utils.inputlimit.InputLengthLimiter;

class InvoiceWordCounter implements InputLengthLimiter.LengthChangeListener {

    final SettlementActivity activity;

    InvoiceWordCounter(SettlementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLengthChanged(int i) {
        activity.mTextViewInvoiceWordNumber.setText(i+"/50");
        activity.mImageInvoiceClean.setVisibility((i == 0) ? View.GONE : View.VISIBLE);
    }
}
