package com.jalsania.bumpstobabes.widgets.picker;

import com.jalsania.widgets.numberpicker.NumberPicker;

/** A wheel turned by the user: the picker refills the wheels below it. */
class AreaWheelListener implements NumberPicker.OnValueChangeListener {

    private final AddressPicker picker;
    private final int level;

    AreaWheelListener(AddressPicker picker, int level) {
        this.picker = picker;
        this.level = level;
    }

    @Override
    public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
        picker.onWheelChanged(level, newVal);
    }
}
