/*
 * Shows a date picker in a themed dialog whose title follows the picked date, and reports the
 * chosen year, month and day to an OnDateSetListener when Confirm is pressed. The constructor
 * seeds a shared Calendar, initialises the picker with this dialog as its change listener, and
 * formats the title. Each picker change re-initialises the picker and reformats the title through
 * the same Calendar. Confirm reads the values back from the picker, not from the Calendar, and
 * both buttons close the dialog. The picked date is saved to and restored from the instance-state
 * Bundle under three keys.
 */
package com.jalsania.bumpstobabes.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.Button;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.widgets.picker.DatePicker;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.Calendar;

public class DatePickerDialog extends Dialog implements View.OnClickListener, DatePicker.OnDateChangedListener {

    /**
     * Bundle keys under which onSaveInstanceState stores, and onRestoreInstanceState reads, the
     * picker's year, month and day.
     */
    private static final String YEAR = "year";

    private static final String MONTH = "month";

    private static final String DAY = "day";

    private final OnDateSetListener mCallBack;

    private DatePicker mDatePicker;

    /**
     * Scratch calendar shared by the constructor and updateTitle that holds the date last shown in
     * the title; its time of day stays whatever getInstance returned, which the date-only title
     * ignores.
     */
    private Calendar mCalendar;

    private boolean mTitleNeedsUpdate = true;

    public interface OnDateSetListener {

        /**
         * @param view       The view associated with this listener.
         * @param year       The year that was set.
         * @param monthOfYear The month that was set (0-11) for compatibility
         *                   with {@link Calendar}.
         * @param dayOfMonth The day of the month that was set.
         */
        void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    /**
     * @param context          The context the dialog is to run in.
     * @param callBack         How the parent is notified that the date is set.
     * @param year             The initial year of the dialog.
     * @param monthOfYear      The initial month of the dialog.
     * @param dayOfMonth       The initial day of the dialog.
     */
    public DatePickerDialog(Context context,
                            OnDateSetListener callBack,
                            int year,
                            int monthOfYear,
                            int dayOfMonth){
        super(context, R.style.DatePickerDialogTheme);
        mCallBack = callBack;
        mCalendar = Calendar.getInstance();
        setContentView(R.layout.dialog_date_picker);
        // Calendar is lenient by default, so out-of-range input is normalised when the fields are
        // read back: day 31 in a 30-day month becomes day 1 of the following month, and the picker
        // is initialised with those normalised values.
        mCalendar.set(Calendar.YEAR, year);
        mCalendar.set(Calendar.MONTH, monthOfYear);
        mCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        mDatePicker = (DatePicker)findViewById(R.id.datePicker);
        // The content view must be set before this lookup, and passing this makes onDateChanged
        // receive every change the picker reports.
        mDatePicker.init(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH),
                mCalendar.get(Calendar.DAY_OF_MONTH), this);
        updateTitle(mCalendar.get(Calendar.YEAR),
                mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleStyle();
        ((Button) findViewById(R.id.mButtonConfirm)).setOnClickListener(this);
        ((Button) findViewById(R.id.mButtonCancel)).setOnClickListener(this);
    }

    /**
     * Finds the framework's title divider by its resource name at run time and colours it with the
     * app's base colour; it runs from onCreate, once the dialog window has its title views.
     */
    private void initTitleStyle () {
        Context context = this.getContext();
        findViewById(context.getResources().getIdentifier("android:id/titleDivider", null, null))
                .setBackgroundColor(context.getResources().getColor(R.color.base_color));
    }

    @Override
    public void onClick (View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            // Confirm has no break: it notifies the listener and then falls through to dismiss, so
            // both buttons close the dialog.
            case R.id.mButtonConfirm :
                tryNotifyDateSet();
            case R.id.mButtonCancel :
                this.dismiss();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Re-runs init with the new values and this listener, then rewrites the title so it shows
        // the newly picked date.
        mDatePicker.init(year, monthOfYear, dayOfMonth, this);
        updateTitle(year, monthOfYear, dayOfMonth);
    }

    public DatePicker getDatePicker() {
        return mDatePicker;
    }

    public void updateDate(int year, int month, int day) {
        // Moves the picker to the given date; month uses the same 0-11 range as OnDateSetListener.
        mDatePicker.updateDate(year, month, day);
    }

    private void tryNotifyDateSet() {
        // The date comes from the picker itself, after its focus is cleared, so the listener gets
        // what the picker shows; with no listener nothing is read and onClick just dismisses.
        if (mCallBack != null) {
            mDatePicker.clearFocus();
            mCallBack.onDateSet(mDatePicker, mDatePicker.getYear(),
                    mDatePicker.getMonth(), mDatePicker.getDayOfMonth());
        }
    }

    private void updateTitle(int year, int month, int day) {
        mCalendar.set(Calendar.YEAR, year);
        mCalendar.set(Calendar.MONTH, month);
        mCalendar.set(Calendar.DAY_OF_MONTH, day);
        // The title shows the date and year in the device's locale format, so the time of day left
        // in mCalendar has no effect.
        String title = DateUtils.formatDateTime(getContext(), mCalendar.getTimeInMillis(),
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
        setTitle(title);
        mTitleNeedsUpdate = true;
    }

    @Override
    public Bundle onSaveInstanceState() {
        // Starts from the Dialog's own saved state and adds the three picker fields to it.
        Bundle bundle = super.onSaveInstanceState();
        bundle.putInt(YEAR, mDatePicker.getYear());
        bundle.putInt(MONTH, mDatePicker.getMonth());
        bundle.putInt(DAY, mDatePicker.getDayOfMonth());
        return bundle;
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // These read the values stored by onSaveInstanceState; a missing key makes getInt return
        // 0.
        final int year = savedInstanceState.getInt(YEAR);
        final int month = savedInstanceState.getInt(MONTH);
        final int day = savedInstanceState.getInt(DAY);
        mDatePicker.init(year, month, day, this);
    }
}
