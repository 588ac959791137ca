/*
 * Lets the user pick one option from a data source on a scrolling NumberPicker and reports the
 * chosen index on Confirm. The picker's range is fixed in the constructor from numberOfOptions,
 * and its labels come through PickerFormatter. PickerValueListener copies each scrolled value into
 * mCurrentIndex. The starting index is pushed into the picker only in onCreate, so sepcifyIndex
 * must be called before the dialog is first shown to move the wheel.
 */
package com.jalsania.bumpstobabes.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.jalsania.bumpstobabes.R;
import com.jalsania.widgets.numberpicker.NumberPicker;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 单项选择器
 */
public class SinglePickerDialog extends Dialog implements View.OnClickListener {

    private final static int DEFAULT_INDEX = 0;
    protected OptionDataSource mDataSource;
    protected OnOptionSelectedListener mCallback;
    protected int mCurrentIndex = DEFAULT_INDEX;
    private NumberPicker mNumberPicker;
    /**
     * Created during field initialisation, before the constructor body runs, so it is ready to be
     * set on the picker there.
     */
    private NumberPicker.Formatter mFormatter = new PickerFormatter(this);

    public interface OptionDataSource {
        int numberOfOptions();
        String optionForIndex(SinglePickerDialog dialog, int index);
    }

    public interface OnOptionSelectedListener {
        void onOptionSelected(SinglePickerDialog dialog, int index);
    }

    public SinglePickerDialog(Context context, OptionDataSource dataSource) {
        this(context, R.style.SinglePickerDialogTheme, dataSource);
    }

    public SinglePickerDialog(Context context, int theme, OptionDataSource dataSource) {
        super(context, theme);
        mDataSource = dataSource;
        setContentView(R.layout.dialog_single_picker);
        mNumberPicker = (NumberPicker) findViewById(R.id.mNumberPicker);
        mNumberPicker.setFormatter(mFormatter);
        mNumberPicker.setOnValueChangedListener(getOnValueChangeListener());
        // The data source must not be null here; the range runs from 0 to count minus 1, so 5
        // options give values 0 to 4.
        mNumberPicker.setMaxValue(dataSource.numberOfOptions() - 1);
        mNumberPicker.setMinValue(0);
        mNumberPicker.getInputText().setVisibility(View.INVISIBLE);

        ((Button) findViewById(R.id.mButtonConfirm)).setOnClickListener(this);
        ((Button) findViewById(R.id.mButtonCancel)).setOnClickListener(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Confirming without scrolling reports this same index, since mCurrentIndex changes only
        // through PickerValueListener or sepcifyIndex.
        mNumberPicker.setValue(mCurrentIndex);
        mNumberPicker.setUserPressStateHelper(false);
    }

    public void setOnOptionSelectedListener(OnOptionSelectedListener listener) {
        mCallback = listener;
    }

    /**
     * 设定初始索引
     */
    public void sepcifyIndex(int index) {
        // An index outside the picker's bounds is ignored and the previous one kept; with 5
        // options, both -1 and 5 are ignored.
        if (index >= mNumberPicker.getMinValue() && index <= mNumberPicker.getMaxValue()) {
            mCurrentIndex = index;
        }
    }

    public void setDataSource(OptionDataSource dataSource) {
        // Replaces only the label source; the picker's range, taken from the constructor's data
        // source, is not recomputed.
        this.mDataSource = dataSource;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            // Confirm has no break and falls through to dismiss, so it reports the index and then
            // closes, while Cancel only closes.
            case R.id.mButtonConfirm:
                tryCallback();
            case R.id.mButtonCancel:
                this.dismiss();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private NumberPicker.OnValueChangeListener getOnValueChangeListener() {
        return new PickerValueListener(this);
    }

    private void tryCallback() {
        if (mCallback != null) {
            mCallback.onOptionSelected(this, mCurrentIndex);
        }
    }
}
