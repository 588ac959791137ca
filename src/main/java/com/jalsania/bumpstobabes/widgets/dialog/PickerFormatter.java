/*
 * Turns each NumberPicker value, an option index starting at 0, into the label the dialog's data
 * source gives for it, or "???" while the dialog has no data source.
 */
package com.jalsania.bumpstobabes.widgets.dialog;

import com.jalsania.widgets.numberpicker.NumberPicker;

class PickerFormatter implements NumberPicker.Formatter {
    final SinglePickerDialog dialog;

    PickerFormatter(SinglePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public String format(int value) {
        return this.dialog.mDataSource != null ?
                this.dialog.mDataSource.optionForIndex(this.dialog, value) : "???";
    }
}
