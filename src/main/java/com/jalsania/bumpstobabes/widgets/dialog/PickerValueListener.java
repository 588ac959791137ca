/*
 * Copies every value the NumberPicker changes to into the dialog's mCurrentIndex, which is the
 * index SinglePickerDialog reports when Confirm is pressed.
 */
package com.jalsania.bumpstobabes.widgets.dialog;

import com.jalsania.widgets.numberpicker.NumberPicker;

class PickerValueListener implements NumberPicker.OnValueChangeListener {
    final SinglePickerDialog dialog;

    PickerValueListener(SinglePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        dialog.mCurrentIndex = newVal;
    }
}
