package com.jalsania.bumpstobabes.widgets.picker;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The platform's date picker, telling its changes to a listener that takes this class
 * (DatePickerDialog keeps the picker and the dialog's title in step through it).
 */
public class DatePicker extends android.widget.DatePicker {

    public DatePicker(Context context) {
        super(context);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DatePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init(int year, int monthOfYear, int dayOfMonth, OnDateChangedListener listener) {
        super.init(year, monthOfYear, dayOfMonth, listener == null ? null : new DateChangeForwarder(this, listener));
    }

    public interface OnDateChangedListener {

        void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }
}
