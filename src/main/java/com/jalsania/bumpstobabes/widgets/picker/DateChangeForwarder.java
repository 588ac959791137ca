/*
 * Turns the platform date-change callback into one for this package's listener type, so listeners
 * receive the wrapping DatePicker rather than the platform view.
 */
package com.jalsania.bumpstobabes.widgets.picker;

/**
 * Passes the platform picker's change on, naming this package's picker.
 */
class DateChangeForwarder implements android.widget.DatePicker.OnDateChangedListener {

    final DatePicker picker;
    final DatePicker.OnDateChangedListener listener;

    DateChangeForwarder(DatePicker picker, DatePicker.OnDateChangedListener listener) {
        this.picker = picker;
        this.listener = listener;
    }

    @Override
    public void onDateChanged(android.widget.DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The platform view is dropped, and the month stays zero-based as the platform gives it.
        listener.onDateChanged(picker, year, monthOfYear, dayOfMonth);
    }
}
