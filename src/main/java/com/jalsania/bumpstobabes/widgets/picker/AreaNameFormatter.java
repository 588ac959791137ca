package com.jalsania.bumpstobabes.widgets.picker;

import com.jalsania.widgets.numberpicker.NumberPicker;

/** Shows the name of the area at a wheel's value. */
class AreaNameFormatter implements NumberPicker.Formatter {

    private final AddressPicker picker;
    private final int level;

    AreaNameFormatter(AddressPicker picker, int level) {
        this.picker = picker;
        this.level = level;
    }

    @Override
    public String format(int value) {
        return picker.nameAt(level, value);
    }
}
