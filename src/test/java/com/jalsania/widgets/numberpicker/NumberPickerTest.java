package com.jalsania.widgets.numberpicker;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NumberPickerTest {

    private final List<Integer> changes = new ArrayList<>();

    /** Set up as SinglePickerDialog does: three options, indexes 0..2, shown by name. */
    private NumberPicker picker() {
        NumberPicker picker = new NumberPicker(RuntimeEnvironment.getApplication());
        picker.setFormatter(value -> "option " + value);
        picker.setOnValueChangedListener((p, oldVal, newVal) -> changes.add(newVal));
        picker.setMaxValue(2);
        picker.setMinValue(0);
        int exactly300 = View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY);
        picker.measure(exactly300, exactly300);
        picker.layout(0, 0, 300, 300);
        return picker;
    }

    private static void touch(NumberPicker picker, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 150, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            float y = fromY + (toY - fromY) * i / 10;
            picker.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, 150, y, 0));
        }
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 150, toY, 0));
    }

    @Test
    public void valueStaysWithinMinAndMax() {
        NumberPicker picker = picker();
        picker.setValue(7);
        assertEquals("option 2", picker.getInputText().getText().toString());

        // Dragging up five rows from the top value, then down five rows, stops at each end.
        touch(picker, 290, -210);
        touch(picker, 10, 510);
        assertEquals(List.of(1, 0), changes);
        assertEquals("option 0", picker.getInputText().getText().toString());

        // A tap on the upper row at the minimum keeps it; a tap on the lower row steps up.
        touch(picker, 50, 50);
        touch(picker, 250, 250);
        assertEquals(List.of(1, 0, 1), changes);
        picker.setMaxValue(0);
        assertEquals("option 0", picker.getInputText().getText().toString());
    }
}
