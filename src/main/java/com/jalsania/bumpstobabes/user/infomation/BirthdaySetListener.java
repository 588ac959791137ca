/*
 * Passes the year, month and day chosen in the date dialog to UserInfomationFragment.
 */
package com.jalsania.bumpstobabes.user.infomation;

import com.jalsania.bumpstobabes.widgets.dialog.DatePickerDialog;
import com.jalsania.bumpstobabes.widgets.picker.DatePicker;

/**
 * The date set in the birthday dialog goes to the fragment.
 */
class BirthdaySetListener implements DatePickerDialog.OnDateSetListener {

    final UserInfomationFragment fragment;

    BirthdaySetListener(UserInfomationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The values are passed on unchanged, including monthOfYear as the picker gives it.
        fragment.onBirthdaySet(year, monthOfYear, dayOfMonth);
    }
}
